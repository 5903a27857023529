/*
 * Host runs the app under Robolectric as a fresh process for each test: it resets static state by
 * reflection, grants permissions, builds main, creates the starter service and then lets the main
 * looper run. A private list of ActivityControllers stands in for Android's back stack. idle
 * advances the looper in 50 ms steps, and after each step it calls navigate until no activity is
 * left to start or finish. Taps and dialog answers find a view by its layout id name or its shown
 * text, click it, then idle so the app's reaction completes. start or connect must run first,
 * because navigate, top and leaveAndReturn read that stack.
 */
package com.cyrivia.btconsole;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * The host's part of running the app under Robolectric: a fresh process for each test, the
 * permissions granted, the starter service created when main asks for it, and the user's taps.
 */
public final class Host {
    /**
     * These are granted on the application before main is built, so they are already held from
     * main's first create.
     */
    static final String[] PERMISSIONS = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private Host() {
    }

    /**
     * Index 0 is the bottom of the stack and the last element is the activity in front; start
     * clears it for each test.
     */
    private static final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

    /** Starts main as the launcher does, and lets it scan. */
    public static main start() throws Exception {
        // The reset comes before anything is built, so no static left by an earlier test reaches
        // this run, and the old controllers are dropped with it.
        newProcess();
        stack.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        stack.add(Robolectric.buildActivity(main.class).setup());
        // This runs after setup because main's create is what queues the starter's start intent.
        createStartedServices();
        // The loop in idle is inclusive, so 3000 gives 61 steps of 50 ms, or 3050 ms of app time.
        idle(3000);
        return main.mostCurrent;
    }

    /** Creates each service that the app started (the starter, when main asks for it). */
    static void createStartedServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent i;
        // This drains every queued service intent; only the starter is built, and only while none
        // is running, so a repeated start request does not create a second instance.
        while ((i = app.getNextStartedService()) != null) {
            if (i.getComponent().getClassName().endsWith(".starter") && starter.mostCurrent == null)
                Robolectric.buildService(starter.class, i).create().startCommand(0, 0);
        }
    }

    /** Lets the app run for ms of its time, as Android runs the activities it starts and finishes. */
    public static void idle(long ms) {
        // Because the bound is inclusive, idle(1500) runs 31 steps (1550 ms), and any ms below 50
        // still runs one step.
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A started or resumed activity can post work of its own, so the looper is drained
            // without moving time after each stack change, until navigate reports nothing more to
            // do.
            while (navigate())
                shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** One step of the activity stack: a finished top activity goes, a started one comes. */
    private static boolean navigate() {
        if (stack.isEmpty())
            return false;
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        // Intents started by the front activity are taken first, then those started through the
        // application context.
        Intent next = shadowOf(top.get()).getNextStartedActivity();
        if (next == null)
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            String cls = next.getComponent().getClassName();
            // An activity already on the stack is brought back rather than built again: with
            // [main, startmenu, managefiles] and an intent for startmenu, managefiles is destroyed
            // and startmenu is restarted and resumed.
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass().getName().equals(cls)) {
                    while (stack.size() > i + 1)
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    stack.get(i).restart().resume();
                    return true;
                }
            }
            // This follows Android's order: the old top pauses before the new activity is set up
            // and stops only after it.
            top.pause();
            try {
                stack.add(Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), next).setup());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            top.stop();
            return true;
        }
        // The finishing activity is removed first, so the one below resumes before the finished
        // one is stopped and destroyed.
        if (top.get().isFinishing()) {
            stack.remove(stack.size() - 1);
            top.pause();
            if (!stack.isEmpty())
                stack.get(stack.size() - 1).restart().resume();
            top.stop().destroy();
            return true;
        }
        // Returning false ends the drain loop in idle.
        return false;
    }

    /** The user leaves the app (Home) and comes back to the activity in front. */
    public static void leaveAndReturn() {
        // The front activity goes through a full leave and return cycle in place; the stack itself
        // does not change.
        stack.get(stack.size() - 1).pause().stop().restart().resume();
        idle(500);
    }

    /** The activity in front. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The running instance of a module's activity, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T current(String module) {
        try {
            // module is a simple class name in com.cyrivia.btconsole, and its static mostCurrent
            // is read; an unknown class or a missing field is rethrown unchecked.
            Field f = Class.forName("com.cyrivia.btconsole." + module).getDeclaredField("mostCurrent");
            f.setAccessible(true);
            return (T) f.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the app and taps the unit's row: connected, StartMenu in front. */
    public static startmenu connect(String mac) throws Exception {
        main m = start();
        tapText(m, mac);
        // This gives 4000 ms for the connection and handshake; the result is whatever startmenu's
        // mostCurrent holds, which is null if StartMenu never opened.
        idle(4000);
        return current("startmenu");
    }

    public static String selected(Activity a, String spinner) {
        return String.valueOf(((android.widget.Spinner) view(a, spinner)).getSelectedItem());
    }

    public static boolean checked(Activity a, String id) {
        return ((android.widget.CompoundButton) view(a, id)).isChecked();
    }

    /** Types text into the InputDialog that opens next, then presses its button. */
    public static void typeNext(final String text, final int button) {
        // The runnable is posted before the tap that opens the dialog, then polls: each pass
        // re-posts itself until a showing AlertDialog holds an EditText, and it stops silently
        // after 500 passes.
        final android.os.Handler h = new android.os.Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            int tries;

            public void run() {
                AlertDialog d = dialog();
                android.widget.EditText field = d == null ? null : editText(d.getWindow().getDecorView());
                if (field == null) {
                    if (++tries < 500)
                        h.post(this);
                    return;
                }
                field.setText(text);
                d.getButton(button).performClick();
            }
        });
    }

    /**
     * The search is depth-first, so the first EditText in child order wins.
     */
    private static android.widget.EditText editText(View v) {
        if (v instanceof android.widget.EditText)
            return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = editText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null)
                    return e;
            }
        return null;
    }

    /** Taps the view of the activity whose layout id is name, then lets the app run. */
    public static void tap(Activity a, String name) {
        View v = view(a, name);
        // performClick returns false when the view has no click listener, which fails the test
        // instead of passing silently.
        if (!v.performClick())
            throw new AssertionError(name + " has no click listener");
        idle(1500);
    }

    /** Taps the view that shows text (a table cell, a list row), then lets the app run. */
    public static void tapText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null)
            throw new AssertionError("nothing shows " + text);
        // The result is not checked here because find only returns views that already have a click
        // listener.
        v.performClick();
        idle(1500);
    }

    private static View find(View v, String text) {
        // Only an exact text match on a view with a click listener counts, so a plain label
        // showing the same text is skipped; the first match depth-first is returned.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.hasOnClickListeners())
            return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    public static View view(Activity a, String name) {
        // getIdentifier returns 0 for an unknown name, and findViewById then yields null, which
        // becomes the assertion below.
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        View v = a.findViewById(id);
        if (v == null)
            throw new AssertionError("no view " + name);
        return v;
    }

    public static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    public static String lastToast() {
        // When no toast has been shown, String.valueOf turns null into the text "null".
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The dialog showing now, or null. */
    public static AlertDialog dialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at, so one that is dismissed or is not an AlertDialog
        // gives null even if an older dialog is still showing.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Presses a button (AlertDialog.BUTTON_*) of the dialog showing now. */
    public static void answer(int button) {
        AlertDialog d = dialog();
        if (d == null)
            throw new AssertionError("no dialog showing");
        d.getButton(button).performClick();
        idle(1500);
    }

    /** Presses a button of the modal dialog that the next tap opens. */
    public static void answerNext(final int button) {
        // The runnable is posted once with no retry, so the dialog must already be showing when
        // the looper reaches it, for example a modal dialog opened during the tap.
        new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                dialog().getButton(button).performClick();
            }
        });
    }

    /** A fresh process: the app's and the runtime's static state back to a new start, files kept. */
    static void newProcess() throws Exception {
        for (String cls : new String[]{"anywheresoftware.b4a.BA", "anywheresoftware.b4a.Msgbox",
                "anywheresoftware.b4a.keywords.Common", "anywheresoftware.b4a.objects.ServiceHelper$StarterHelper",
                "anywheresoftware.b4a.objects.BleManager2", "standin.StandInSensor", "standin.StandInPrinter",
                "anywheresoftware.b4a.keywords.DateTime"})
            reset(Class.forName(cls), false);
        // The path is relative to the working directory, and only top-level app classes are reset:
        // names with $ (nested classes) and R are skipped.
        String pkg = "com/cyrivia/btconsole/";
        File dir = new File("target/classes/" + pkg);
        for (String name : dir.list()) {
            if (name.endsWith(".class") && !name.contains("$") && !name.equals("R.class"))
                reset(Class.forName("com.cyrivia.btconsole." + name.replace(".class", "")), true);
        }
    }

    /**
     * When module is true, a static that holds an instance of its own class is kept, except in
     * activities and services; every other static is reset.
     */
    private static void reset(Class<?> c, boolean module) throws Exception {
        Object fresh = null;
        for (Field f : c.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) || f.isSynthetic())
                continue;
            f.setAccessible(true);
            Object v = f.get(null);
            // Final statics cannot be reassigned, so collections, maps and byte buffers are
            // emptied in place, and any other final value is kept.
            if (Modifier.isFinal(mod)) {
                if (v instanceof Collection) ((Collection<?>) v).clear();
                else if (v instanceof Map) ((Map<?, ?>) v).clear();
                else if (v instanceof java.io.ByteArrayOutputStream) ((java.io.ByteArrayOutputStream) v).reset();
                continue;
            }
            if (module && v != null && v.getClass() == c && !Activity.class.isAssignableFrom(c)
                    && !android.app.Service.class.isAssignableFrom(c))
                continue;
            // Named fields get their start values: isFirst and powered become true, Density
            // becomes 1, and the *Format strings get date or time patterns. Other boolean, int,
            // float, long and double fields become zero or false, reference fields become null,
            // and char, byte and short fields are left unchanged.
            if (f.getName().equals("isFirst")) f.set(null, true);
            else if (f.getName().equals("powered")) f.set(null, true);
            else if (f.getName().equals("Density")) f.set(null, 1f);
            else if (f.getType() == String.class && f.getName().endsWith("Format")) f.set(null, f.getName().startsWith("date") ? "MM/dd/yyyy" : "HH:mm:ss");
            else if (f.getType() == boolean.class) f.set(null, false);
            else if (f.getType() == int.class) f.set(null, 0);
            else if (f.getType() == float.class) f.set(null, 0f);
            else if (f.getType() == long.class) f.set(null, 0L);
            else if (f.getType() == double.class) f.set(null, 0d);
            else if (!f.getType().isPrimitive()) f.set(null, fresh);
        }
    }
}
