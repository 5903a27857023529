// Stand-in for the B4A runtime's File (the runtime is not available here): files in the app's own
// directories; "AssetsDir" reads the app's assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    private static java.io.File file(String dir, String name) {
        return dir.length() == 0 ? new java.io.File(name) : new java.io.File(dir, name);
    }

    public static boolean Exists(String dir, String name) {
        if (ASSETS.equals(dir)) {
            try {
                BA.applicationContext.getAssets().open(name).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return file(dir, name).exists();
    }

    public static boolean Delete(String dir, String name) {
        return file(dir, name).delete();
    }

    public static boolean IsDirectory(String dir, String name) {
        return file(dir, name).isDirectory();
    }

    public static List ListFiles(String dir) {
        List l = new List();
        l.Initialize();
        // This stub takes "AssetsDir" as a plain relative path, so it normally lists nothing,
        // while B4A lists the app's assets for File.DirAssets. A folder that cannot be read gives
        // an empty, initialized list here, where B4A returns an uninitialized list.
        String[] names = new java.io.File(dir).list();
        if (names != null) {
            Arrays.sort(names);
            for (String n : names)
                l.Add(n);
        }
        return l;
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name)
                : new FileInputStream(file(dir, name)));
        return w;
    }

    public static List ReadList(String dir, String name) throws IOException {
        List l = new List();
        l.Initialize();
        BufferedReader r = new BufferedReader(new InputStreamReader(OpenInput(dir, name).getObject(), "UTF-8"));
        try {
            String line;
            while ((line = r.readLine()) != null)
                l.Add(line);
        } finally {
            r.close();
        }
        return l;
    }

    public static void WriteList(String dir, String name, List list) throws IOException {
        Writer w = new OutputStreamWriter(new FileOutputStream(file(dir, name)), "UTF-8");
        try {
            for (int i = 0; i < list.getSize(); i++)
                w.write(BA.ObjectToString(list.Get(i)) + "\n");
        } finally {
            w.close();
        }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<Writer> {
        public void Initialize(OutputStream out) throws IOException {
            Initialize2(out, "UTF-8");
        }

        public void Initialize2(OutputStream out, String encoding) throws IOException {
            setObject(new OutputStreamWriter(out, encoding));
        }

        public void Write(String text) throws IOException {
            getObject().write(text);
        }

        public void Flush() throws IOException {
            getObject().flush();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
