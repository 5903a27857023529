// Stand-in for the B4X KeyValueStore class (a library class not available here): a persistent
// store of key/value pairs in an SQLite file. Values are kept as JSON: plain values as they are,
// the app's record types (utilities._siteinfo, ...) by their public fields.
package com.cyrivia.btconsole;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class keyvaluestore {
    private SQLiteDatabase db;

    public String _initialize(BA ba, String dir, String fileName) {
        if (db != null && db.isOpen())
            db.close();
        db = SQLiteDatabase.openOrCreateDatabase(new File(dir, fileName), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value TEXT)");
        return "";
    }

    public String _put(String key, Object value) throws Exception {
        ContentValues cv = new ContentValues();
        cv.put("value", encode(value).toString());
        // An update keeps the key's place in the order of _listkeys.
        if (db.update("main", cv, "key = ?", new String[]{key}) == 0) {
            cv.put("key", key);
            db.insertOrThrow("main", null, cv);
        }
        return "";
    }

    public Object _get(String key) throws Exception {
        Cursor c = db.rawQuery("SELECT value FROM main WHERE key = ?", new String[]{key});
        try {
            return c.moveToFirst() ? decode(new JSONObject(c.getString(0))) : null;
        } finally {
            c.close();
        }
    }

    public String _remove(String key) {
        db.delete("main", "key = ?", new String[]{key});
        return "";
    }

    public List _listkeys() {
        List keys = new List();
        keys.Initialize();
        Cursor c = db.rawQuery("SELECT key FROM main ORDER BY rowid", null);
        try {
            while (c.moveToNext())
                keys.Add(c.getString(0));
        } finally {
            c.close();
        }
        return keys;
    }

    public String _close() {
        if (db != null && db.isOpen())
            db.close();
        return "";
    }

    private static JSONObject encode(Object value) throws Exception {
        JSONObject o = new JSONObject();
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            o.put("plain", value == null ? JSONObject.NULL : value);
            return o;
        }
        o.put("type", value.getClass().getName());
        JSONObject fields = new JSONObject();
        for (Field f : value.getClass().getFields())
            if (!Modifier.isStatic(f.getModifiers()))
                fields.put(f.getName(), f.get(value));
        o.put("fields", fields);
        return o;
    }

    private static Object decode(JSONObject o) throws Exception {
        if (o.has("plain"))
            return o.isNull("plain") ? null : o.get("plain");
        Object value = Class.forName(o.getString("type")).newInstance();
        JSONObject fields = o.getJSONObject("fields");
        for (Field f : value.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || !fields.has(f.getName()))
                continue;
            // Only int, long, double, float, short, boolean and String fields are restored here. A
            // field of any other type, such as a List, a Map or a nested record, keeps whatever
            // the no-argument constructor gave it. The B4X KeyValueStore, by contrast, serializes
            // lists, maps and nested types with B4XSerializator.
            Class<?> t = f.getType();
            if (t == int.class) f.setInt(value, fields.getInt(f.getName()));
            else if (t == long.class) f.setLong(value, fields.getLong(f.getName()));
            else if (t == double.class) f.setDouble(value, fields.getDouble(f.getName()));
            else if (t == float.class) f.setFloat(value, (float) fields.getDouble(f.getName()));
            else if (t == short.class) f.setShort(value, (short) fields.getInt(f.getName()));
            else if (t == boolean.class) f.setBoolean(value, fields.getBoolean(f.getName()));
            else if (t == String.class) f.set(value, fields.getString(f.getName()));
        }
        return value;
    }
}
