// Stand-in for the paired Bluetooth printer "InnerPrinter" (a device that cannot be had here): it
// keeps what the app writes to it, so that the output can be read back.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class StandInPrinter {
    public static final String NAME = "InnerPrinter";
    public static final String MAC = "66:02:BD:00:00:10";
    private static final ByteArrayOutputStream paper = new ByteArrayOutputStream();

    /** The paper: every byte written to the printer. */
    public static ByteArrayOutputStream stream() {
        return paper;
    }

    /** What has been printed, read as the printer's windows-1252 text. */
    public static String printed() {
        try {
            return paper.toString("windows-1252");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
