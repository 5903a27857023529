// Stand-in for the B4A runtime's panel wrapper (the runtime is not available here).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    /**
     * B4A's Panel.LoadLayout returns the loaded variant's LayoutValues; this returns nothing.
     */
    public void LoadLayout(String layout, BA ba) throws Exception {
        ActivityWrapper.loadLayout(getObject(), layout, ba);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public BA.IterableList GetAllViewsRecursive() {
        return ActivityWrapper.allViews(getObject());
    }
}
