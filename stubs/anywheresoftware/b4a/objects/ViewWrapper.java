// Stand-in for the B4A runtime's view wrapper (the runtime is not available here): position and
// size through the absolute layout's params, and the view events raised by sub name.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Sets the listeners of the events whose subs exist: eventName_click, _itemclick, ... */
    public static void registerEvents(final BA ba, final View v, String eventName) {
        final String e = eventName.toLowerCase(BA.cul);
        final ConcreteViewWrapper sender = new ConcreteViewWrapper();
        sender.setObject(v);
        if (ba.subExists(e + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(sender, e + "_click");
                }
            });
        if (ba.subExists(e + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(sender, e + "_longclick");
                    return true;
                }
            });
        if (ba.subExists(e + "_focuschanged"))
            v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    ba.raiseEvent(sender, e + "_focuschanged", hasFocus);
                }
            });
        if (v instanceof EditText && ba.subExists(e + "_enterpressed"))
            ((EditText) v).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView tv, int action, KeyEvent event) {
                    ba.raiseEvent(sender, e + "_enterpressed");
                    return false;
                }
            });
        if (v instanceof EditText && ba.subExists(e + "_textchanged"))
            ((EditText) v).addTextChangedListener(new TextWatcher() {
                String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(sender, e + "_textchanged", old, s.toString());
                }
            });
        if (v instanceof CompoundButton && ba.subExists(e + "_checkedchange"))
            ((CompoundButton) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton b, boolean checked) {
                    ba.raiseEvent(sender, e + "_checkedchange", checked);
                }
            });
        if (v instanceof Spinner && ba.subExists(e + "_itemclick"))
            ((Spinner) v).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only a user's choice is an ItemClick: a selection the code made is skipped.
                    if (SpinnerWrapper.knownSelection((Spinner) v) == position)
                        return;
                    SpinnerWrapper.setKnownSelection((Spinner) v, position);
                    ba.raiseEvent(sender, e + "_itemclick", position, parent.getItemAtPosition(position));
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
    }

    public void Initialize(BA ba, String eventName) {
        // Throws in this stub, unlike B4A, where Initialize creates the view in code and sets up
        // its events under the given event name.
        throw new UnsupportedOperationException("Views are created by layouts here.");
    }

    private AbsoluteLayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof AbsoluteLayout.LayoutParams)
            return (AbsoluteLayout.LayoutParams) lp;
        AbsoluteLayout.LayoutParams a = new AbsoluteLayout.LayoutParams(lp == null ? getObject().getWidth() : lp.width,
                lp == null ? getObject().getHeight() : lp.height, getObject().getLeft(), getObject().getTop());
        return a;
    }

    private void setParams(AbsoluteLayout.LayoutParams lp) {
        ViewGroup.LayoutParams cur = getObject().getLayoutParams();
        if (cur != null && !(cur instanceof AbsoluteLayout.LayoutParams)) {
            // a view in another kind of parent (a scroll view's panel) keeps its parent's params; the size applies
            cur.width = lp.width;
            cur.height = lp.height;
            getObject().setLayoutParams(cur);
            return;
        }
        getObject().setLayoutParams(lp);
    }

    public int getLeft() {
        return params().x;
    }

    public int getTop() {
        return params().y;
    }

    public void setTop(int top) {
        AbsoluteLayout.LayoutParams lp = params();
        lp.y = top;
        setParams(lp);
    }

    public int getWidth() {
        int w = params().width;
        return w >= 0 ? w : getObject().getWidth();
    }

    public int getHeight() {
        int h = params().height;
        return h >= 0 ? h : getObject().getHeight();
    }

    public void setHeight(int height) {
        AbsoluteLayout.LayoutParams lp = params();
        lp.height = height;
        setParams(lp);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

}
