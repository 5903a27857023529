// Stand-in for the B4X DateUtils code module (a library module not available here): the app only
// runs its process globals.
package b4a.example;

public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
