// Stand-in for the B4X loading indicator custom view (a library class not available here): a
// spinning progress bar on the base view that the layout holds, shown and hidden by the app.
package com.cyrivia.btconsole;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class b4xloadingindicator {
    private BA ba;
    private PanelWrapper base;

    public String _initialize(BA ba, String eventName) {
        this.ba = ba;
        return "";
    }

    public String _designercreateview(Object base) {
        this.base = (PanelWrapper) base;
        ProgressBar bar = new ProgressBar(ba.context);
        this.base.getObject().addView(bar, new AbsoluteLayout.LayoutParams(this.base.getWidth(), this.base.getHeight(), 0, 0));
        _hide();
        return "";
    }

    public String _show() {
        base.getObject().setVisibility(View.VISIBLE);
        return "";
    }

    public String _hide() {
        base.getObject().setVisibility(View.INVISIBLE);
        return "";
    }
}
