// Stand-in for the B4A runtime's string utilities (the runtime is not available here).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class StringUtils {
    /** Reads a CSV file into a list of String[] rows; the first row's cells go into headers. */
    public static List LoadCSV2(String dir, String fileName, char separator, List headers) throws IOException {
        List rows = new List();
        rows.Initialize();
        BufferedReader r = new BufferedReader(new InputStreamReader(File.OpenInput(dir, fileName).getObject(), "UTF-8"));
        try {
            String line;
            boolean first = true;
            while ((line = r.readLine()) != null) {
                if (line.length() == 0)
                    continue;
                String[] cells = split(line, separator);
                if (first) {
                    first = false;
                    if (headers != null && headers.IsInitialized())
                        for (String h : cells)
                            headers.Add(h);
                    continue;
                }
                rows.Add(cells);
            }
        } finally {
            r.close();
        }
        return rows;
    }

    /** Splits one line, keeping separators inside double quotes. */
    private static String[] split(String line, char separator) {
        ArrayList<String> cells = new ArrayList<String>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    cell.append('"');
                    i++;
                } else {
                    quoted = !quoted;
                }
            } else if (c == separator && !quoted) {
                cells.add(cell.toString());
                cell.setLength(0);
            } else {
                cell.append(c);
            }
        }
        cells.add(cell.toString());
        return cells.toArray(new String[0]);
    }
}
