// Stand-in for the B4A runtime's Common keywords (the runtime is not available here): the members
// the generated modules call, done with Android's own APIs. Members are static because the modules
// reach them through null fields.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Starts at 1 and changes only through BALayout.setDeviceScale in this stub, unlike B4A, where
     * Density is the device's display scale, such as 2 on a 320 dpi screen.
     */
    public static float Density = 1f;
    public static final File File = null;
    public static final DateTime DateTime = null;
    public static final Regex Regex = null;
    public static final Bit Bit = null;
    public static final Colors Colors = null;
    public static final KeyCodes KeyCodes = null;
    public static final DialogResponse DialogResponse = null;
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public static boolean Not(boolean value) {
        return !value;
    }

    /**
     * The color and id are dropped and the text goes to the log as plain info, unlike B4A, where
     * LogColor messages show in the given color in the IDE's logs.
     */
    public static void LogImpl(String id, String message, int color) {
        BA.LogInfo(message);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percent / 100f);
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static long Round(double value) {
        return Math.round(value);
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(number);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        l.getObject().addAll(Arrays.asList(array));
        return l;
    }

    public static List ArrayToList(int[] array) {
        List l = new List();
        l.Initialize();
        for (int i : array)
            l.Add(i);
        return l;
    }

    public static List ArrayToList(String[] array) {
        return ArrayToList((Object[]) array);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        BA act = ba.getActivityBA();
        if (act == null || act.activity.isFinishing())
            return;
        progressDialog = new ProgressDialog(act.activity);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private static AlertDialog.Builder builder(BA ba, CharSequence message, CharSequence title) {
        BA act = ba.getActivityBA();
        if (act == null)
            throw new IllegalStateException("No activity to show the message on.");
        return new AlertDialog.Builder(act.activity).setMessage(message).setTitle(title);
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox.show(builder(ba, message, title).setPositiveButton("OK", null).create());
    }

    /** Shows the dialog and raises msgbox_result (the button pressed) on ba; the dialog is the sender. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
                                      String negative, CanvasWrapper.BitmapWrapper icon, final BA ba,
                                      boolean cancelable) {
        // The icon argument is never used, so no icon is drawn, unlike B4A's Msgbox2Async, which
        // shows the bitmap near the title.
        final AlertDialog[] dialog = new AlertDialog[1];
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                ba.raiseEventFromUI(dialog[0], "msgbox_result", which);
            }
        };
        AlertDialog.Builder b = builder(ba, message, title).setCancelable(cancelable);
        if (positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEventFromUI(dialog[0], "msgbox_result", DialogResponse.CANCEL);
            }
        });
        dialog[0] = b.create();
        Msgbox.show(dialog[0]);
        return dialog[0];
    }

    /** Modal: shows the dialog and returns the button pressed once the user answers. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
                              String negative, Bitmap icon, BA ba) {
        final int[] result = {Integer.MIN_VALUE};
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which;
            }
        };
        AlertDialog.Builder b = builder(ba, message, title).setCancelable(false);
        if (positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
        if (icon != null) b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        AlertDialog d = b.create();
        Msgbox.show(d);
        Msgbox.waitFor(result);
        return result[0];
    }

    public static void StartActivity(BA ba, Object activity) {
        // Only a module name or a Class is accepted here, and an Intent fails the String cast in
        // componentClass, unlike B4A's StartActivity, which also takes an Intent.
        Intent i = new Intent(ba.context, componentClass(activity));
        BA act = ba.getActivityBA();
        if (act != null) {
            act.activity.startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ba.context.startActivity(i);
        }
    }

    /** A module named by its name ("StartMenu") or its class, as a class. */
    private static Class<?> componentClass(Object component) {
        if (component instanceof Class)
            return (Class<?>) component;
        try {
            return Class.forName(BA.applicationContext.getPackageName() + "." + ((String) component).toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Resumes rs after ms; in a paused activity, once the activity resumes. */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        final Runnable resume = new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, null);
                } catch (Exception e) {
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
            }
        };
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                ba.runWhenActive(resume);
            }
        }, Math.max(0, ms));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }

    // ---- CallSub ----

    private static BA targetBA(Object component) {
        try {
            if (component instanceof B4AClass.ImplB4AClass)
                return ((B4AClass.ImplB4AClass) component).getBA();
            Class<?> cls = (Class<?>) component;
            Field f = cls.getField("processBA");
            return (BA) f.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object callSub(Object component, String sub, Object[] args) {
        BA target = targetBA(component);
        if (target == null || (target.isActivityPaused() && isActivity(component)))
            return null;
        return target.raiseEvent2(null, true, sub, false, args);
    }

    private static boolean isActivity(Object component) {
        return component instanceof Class && Activity.class.isAssignableFrom((Class<?>) component);
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(component, sub, new Object[0]);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) {
        return callSub(component, sub, new Object[]{arg1});
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSub(component, sub, new Object[]{arg1, arg2});
    }

    /** Runs the sub once the current event ends; a paused activity is brought back first. */
    public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
        CallSubDelayed2(ba, component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                final BA target = targetBA(component);
                if (target == null)
                    return;
                if (isActivity(component) && target.isActivityPaused()) {
                    target.sharedProcessBA.onResume.add(new Runnable() {
                        public void run() {
                            target.raiseEvent2(null, true, sub, false, args);
                        }
                    });
                    StartActivity(ba, component);
                } else {
                    target.raiseEvent2(null, true, sub, false, args);
                }
            }
        });
    }

    public static void ExitApplication() {
        Msgbox.dismiss(true);
        ProgressDialogHide();
        BA.exitApplication();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }
}
