// Stand-in for the B4A runtime's BA (the runtime is not available here): event dispatch by sub
// name, WaitFor/Sleep resumption, activity pause state and the runtime's conversion helpers, written
// from what the generated modules call and done with Android's own APIs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public final BA processBA;
    public final String className;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Service service;
    /** The object whose instance subs are called (a B4X class instance), null for static modules. */
    private final Object eventsTarget;
    /** Whether the module is an activity, whose events wait while it is paused. */
    private final boolean activityModule;
    public final BALayout layout;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean isActivityPaused = true;
        final ArrayList<Object[]> waiters = new ArrayList<Object[]>();
        public final ArrayList<Runnable> onResume = new ArrayList<Runnable>();
    }

    /** Activity and service BAs: a process BA (processBA null) or an activity BA sharing it. */
    public BA(Context context, BALayout layout, BA processBA, String notUsed, String className) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
            ((android.app.Application) applicationContext).registerActivityLifecycleCallbacks(new Tracker());
        }
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null && !liveActivities.contains(activity))
            liveActivities.add(activity);
        this.layout = layout;
        this.processBA = processBA;
        this.className = className;
        this.activityModule = isActivityClass(className);
        this.eventsTarget = null;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null)
            this.htSubs = processBA.htSubs;
    }

    /** Class instance BAs (B4X classes): subs are instance methods of eventsTarget. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.layout = null;
        this.processBA = null;
        this.className = className;
        this.activityModule = false;
        this.eventsTarget = eventsTarget;
        this.sharedProcessBA = new SharedProcessBA();
        this.sharedProcessBA.isActivityPaused = false;
        this.htSubs = htSubs;
    }

    private BA events() {
        return processBA != null ? processBA : this;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        HashMap<String, Method> subs = events().htSubs;
        return subs != null && subs.containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (!paused && !sharedProcessBA.onResume.isEmpty()) {
            ArrayList<Runnable> pending = new ArrayList<Runnable>(sharedProcessBA.onResume);
            sharedProcessBA.onResume.clear();
            for (Runnable r : pending)
                handler.post(r);
        }
    }

    /** Runs r now, or, for an activity module that is paused, once it resumes. */
    public void runWhenActive(Runnable r) {
        if (sharedProcessBA.isActivityPaused && events().activityModule)
            sharedProcessBA.onResume.add(r);
        else
            r.run();
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    /** The activity BA of this module, or null while it has no running activity. */
    public BA getActivityBA() {
        if (activity != null)
            return this;
        WeakReference<BA> ref = sharedProcessBA.activityBA;
        return ref == null ? null : ref.get();
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEventFromUI(Object sender, String event, Object... params) {
        final Object s = sender;
        final String e = event;
        final Object[] p = params;
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(s, false, e, false, p);
            }
        });
        return null;
    }

    public Object raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
                                                boolean throwErrorIfMissingSub, Object[] params) {
        return raiseEventFromUI(sender, event, params);
    }

    /** Runs the sub named event (lower case), or resumes the subs waiting for it (WaitFor). */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
                              Object... params) {
        BA ev = events();
        String name = event.toLowerCase(cul);
        if (ev.resumeWaiters(name, sender, params))
            return null;
        if (ev.sharedProcessBA.isActivityPaused && !allowDuringPause && !name.startsWith("activity_")
                && ev.activityModule) {
            LogInfo("ignoring event: " + name);
            return null;
        }
        Method m = ev.htSubs == null ? null : ev.htSubs.get(name);
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + name + " was not found.");
            return null;
        }
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : ev.eventsTarget, convertArgs(m, params));
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    private static boolean isActivityClass(String className) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    static RuntimeException asRuntime(Throwable t) {
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    static Object[] convertArgs(Method m, Object[] params) {
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object p = params != null && i < params.length ? params[i] : null;
            if (p instanceof Number && types[i].isPrimitive() && types[i] != boolean.class) {
                Number n = (Number) p;
                if (types[i] == int.class) p = n.intValue();
                else if (types[i] == long.class) p = n.longValue();
                else if (types[i] == double.class) p = n.doubleValue();
                else if (types[i] == float.class) p = n.floatValue();
                else if (types[i] == short.class) p = n.shortValue();
                else if (types[i] == byte.class) p = n.byteValue();
            } else if (p != null && AbsObjectWrapper.class.isAssignableFrom(types[i]) && !types[i].isInstance(p)) {
                try {
                    AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) types[i].newInstance();
                    w.setObject(p instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) p).getObjectOrNull() : p);
                    p = w;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            args[i] = p;
        }
        return args;
    }

    /** WaitFor: the resumable sub gets the event's parameters when event is raised (by sender, if given). */
    public void waitFor(String event, ResumableSub rs, Object sender) {
        events().sharedProcessBA.waiters.add(new Object[]{event.toLowerCase(cul), rs, sender, this});
    }

    private boolean resumeWaiters(String name, Object sender, Object[] params) {
        ArrayList<Object[]> matched = new ArrayList<Object[]>();
        for (Iterator<Object[]> it = sharedProcessBA.waiters.iterator(); it.hasNext(); ) {
            Object[] w = it.next();
            if (w[0].equals(name) && (w[2] == null || w[2] == sender || w[2].equals(sender))) {
                matched.add(w);
                it.remove();
            }
        }
        for (Object[] w : matched)
            ((ResumableSub) w[1]).resumeWith((BA) w[3], params == null ? new Object[0] : params);
        return !matched.isEmpty();
    }

    /**
     * Does nothing in this stub, while the B4A runtime's BA passes the result on to the callback
     * of the call that started the activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static final ArrayList<Activity> liveActivities = new ArrayList<Activity>();

    /** Keeps the created activities, so that ExitApplication can end them all. */
    private static class Tracker implements android.app.Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, android.os.Bundle b) { liveActivities.add(a); }
        public void onActivityDestroyed(Activity a) { liveActivities.remove(a); }
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
    }

    /** Ends the app: every activity finishes and the process is killed. */
    public static void exitApplication() {
        for (Activity a : new ArrayList<Activity>(liveActivities))
            a.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static abstract class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;

        void resumeWith(BA ba, Object[] result) {
            try {
                resume(ba, result);
            } catch (Exception e) {
                throw asRuntime(e);
            }
        }
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    // ---- logging and conversions ----

    public static void LogInfo(String text) {
        android.util.Log.i("B4A", text);
    }

    public static String NumberToString(double value) {
        if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return Double.toString(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(Number value) {
        return NumberToString(value.doubleValue());
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o == null)
            return "null";
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        if (o instanceof Boolean)
            return ((Boolean) o) ? "true" : "false";
        if (o instanceof AbsObjectWrapper)
            return String.valueOf(((AbsObjectWrapper<?>) o).getObjectOrNull());
        return String.valueOf(o);
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        return ObjectToString(o).charAt(0);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(ObjectToString(o).trim());
    }

    /** The index of the first value equal to test, -1 when none is. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (test != null && test.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    /** "[Field=value, ...]" of a record type's public fields. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                if (!first)
                    sb.append(", ");
                sb.append(f.getName()).append("=").append(ObjectToString(f.get(o)));
                first = false;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append("]").toString();
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
