// Stand-in for the B4A runtime's gravity constants (the runtime is not available here).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int RIGHT = android.view.Gravity.RIGHT;
}
