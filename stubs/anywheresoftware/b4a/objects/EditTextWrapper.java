// Stand-in for the B4A runtime's edit text wrapper (the runtime is not available here).
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public int getInputType() {
        return getObject().getInputType();
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public String getHint() {
        return String.valueOf(getObject().getHint());
    }

    public void setSelectionStart(int start) {
        getObject().setSelection(start);
    }
}
