// Stand-in for the B4A runtime's colour constants (the runtime is not available here).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int DarkGray = 0xFF444444;

    public static int RGB(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
