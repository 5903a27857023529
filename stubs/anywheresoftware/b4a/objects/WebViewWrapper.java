// Stand-in for the B4A runtime's web view wrapper (the runtime is not available here): the members
// the modules call.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
