// Stand-in for the InputDialog library (not available here): a modal text input dialog whose Show
// returns the button the user pressed (DialogResponse values) once answered.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
    public final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
    private String input = "";
    private String hint = "";
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private boolean passwordMode;

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInputType(int type) {
        inputType = type;
    }

    public void setPasswordMode(boolean password) {
        passwordMode = password;
    }

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
                    Bitmap icon) {
        // The icon argument is ignored, so the dialog has no icon, unlike the InputDialog library,
        // which draws the given bitmap beside the title.
        final EditText field = new EditText(ba.getActivityBA().activity);
        field.setInputType(inputType | (passwordMode ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
        field.setText(input);
        field.setHint(hint);
        final int[] result = {Integer.MIN_VALUE};
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                input = field.getText().toString();
                result[0] = which;
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivityBA().activity).setTitle(title)
                .setMessage(message).setView(field).setCancelable(false);
        if (positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
        Msgbox.show(b.create());
        Msgbox.waitFor(result);
        return result[0];
    }
}
