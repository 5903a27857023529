// Stand-in for the B4A runtime's activity wrapper (the runtime is not available here). LoadLayout
// inflates res/layout/<name in lower case, without ".bal">.xml into the activity (or a panel), binds
// each view to the module's field of its name and its events to the module's subs.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
        setObject(ba.layout);
    }

    public void reinitializeForShell(BA ba, String name) {
    }

    /**
     * B4A's LoadLayout returns the loaded variant's LayoutValues and runs the layout's designer
     * script; this returns nothing and runs no script, so views keep the XML's sizes and
     * positions.
     */
    public void LoadLayout(String layout, BA ba) throws Exception {
        loadLayout(getObject(), layout, ba);
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public BA.IterableList GetAllViewsRecursive() {
        return allViews(getObject());
    }

    static BA.IterableList allViews(ViewGroup root) {
        final ArrayList<View> views = new ArrayList<View>();
        collect(root, views);
        return new BA.IterableList() {
            public int getSize() {
                return views.size();
            }

            public Object Get(int index) {
                return views.get(index);
            }
        };
    }

    private static void collect(ViewGroup g, ArrayList<View> views) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            views.add(v);
            if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
                collect((ViewGroup) v, views);
        }
    }

    static void loadLayout(ViewGroup parent, String layout, BA ba) throws Exception {
        String name = layout.toLowerCase(BA.cul);
        if (name.endsWith(".bal"))
            name = name.substring(0, name.length() - 4);
        int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layout);
        ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, new AbsoluteLayout(ba.context), false);
        if (root.getBackground() != null && parent.getBackground() == null)
            parent.setBackground(root.getBackground());
        ArrayList<View> loaded = new ArrayList<View>();
        while (root.getChildCount() > 0) {
            View v = root.getChildAt(0);
            root.removeViewAt(0);
            parent.addView(v);
            loaded.add(v);
        }
        // A panel that holds content takes the content's height (a scroll view's panel).
        if (root.getLayoutParams() != null && root.getLayoutParams().height > 0 && !(parent instanceof BALayout))
            parent.setMinimumHeight(root.getLayoutParams().height);
        ArrayList<View> all = new ArrayList<View>();
        for (View v : loaded) {
            all.add(v);
            if (v instanceof ViewGroup)
                collect((ViewGroup) v, all);
        }
        for (View v : all)
            bind(v, ba);
    }

    @SuppressWarnings("unchecked")
    private static void bind(View v, BA ba) throws Exception {
        // B4A matches views to fields by designer name; here the match uses the resource entry
        // name of the view's Android id, so a view without an id is neither bound nor given
        // events.
        if (v.getId() == View.NO_ID)
            return;
        String name = v.getResources().getResourceEntryName(v.getId());
        Object module = ba.activity;
        Field f = null;
        try {
            f = module.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            // a view with events only
        }
        if (f != null) {
            Object target = Modifier.isStatic(f.getModifiers()) ? null : module;
            Object w = f.get(target);
            if (w == null && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                w = f.getType().newInstance();
                f.set(target, w);
            }
            if (w instanceof AbsObjectWrapper) {
                ((AbsObjectWrapper<Object>) w).setObject(v);
            } else if (w != null) {
                // A custom view class: it builds itself on the base view the layout holds.
                Method init = w.getClass().getMethod("_initialize", BA.class, String.class);
                init.invoke(w, ba, name);
                PanelWrapper base = new PanelWrapper();
                base.setObject((ViewGroup) v);
                // B4A passes DesignerCreateView the base panel, a label and a props map; here only
                // the base goes in.
                w.getClass().getMethod("_designercreateview", Object.class).invoke(w, base);
                return;
            }
        }
        registerEvents(ba, v, name);
    }
}
