// Stand-in for the B4A runtime's dialog bookkeeping (the runtime is not available here): keeps the
// open dialogs so that a pausing activity dismisses them, and runs the modal wait of Msgbox2 and
// InputDialog.Show as a nested loop over the main thread's message queue.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    public static void show(Dialog d) {
        open.add(d);
        d.show();
    }

    public static void dismiss(boolean onPause) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(open))
            if (d.isShowing())
                d.dismiss();
        open.clear();
    }

    /** Dispatches the main thread's messages until result[0] is set by the dialog's listener. */
    public static void waitFor(int[] result) {
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (result[0] == Integer.MIN_VALUE) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break;
                if (m.getTarget() != null)
                    m.getTarget().dispatchMessage(m);
            }
        } catch (Exception e) {
            throw BA.asRuntime(e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e);
        }
    }
}
