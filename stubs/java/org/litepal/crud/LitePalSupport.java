// Stand-in for LitePal's row base class: save() stores the row's plain fields (text, numbers, booleans) with bound values.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike LitePal, which also stores dates, byte arrays and associated models, this stub creates
 * each table on the first save or find and skips fields of any other type.
 */
public class LitePalSupport {
    /** Row id in the "id" column; 0 until saved. */
    private transient long baseObjId;

    /** Inserts the row, or updates it when this object was saved or read before. */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = tableOf(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                String name = quote(field.getName());
                if (value == null) values.putNull(name);
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Double || value instanceof Float) values.put(name, ((Number) value).doubleValue());
                else if (value instanceof Number) values.put(name, ((Number) value).longValue());
                else values.put(name, (String) value);
            }
        } catch (IllegalAccessException e) {
            // LitePal's save reports a failure by returning false; here a field that cannot be
            // read throws instead.
            throw new IllegalStateException(e);
        }
        synchronized (LitePal.class) {
            createTable(db, getClass());
            if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            baseObjId = db.insert(table, null, values);
        }
        return baseObjId > 0;
    }

    public static <T> List<T> find(Class<T> modelClass, String selection, String[] args) {
        SQLiteDatabase db = LitePal.getDatabase();
        List<T> rows = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        synchronized (LitePal.class) {
            createTable(db, modelClass);
            Cursor cursor = db.query(tableOf(modelClass), null, selection, args, null, null, "id");
            try {
                while (cursor.moveToNext()) {
                    T row = modelClass.newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (!cursor.isNull(index)) field.set(row, read(cursor, index, field.getType()));
                    }
                    ((LitePalSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                    rows.add(row);
                }
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            } finally {
                cursor.close();
            }
        }
        return rows;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getInt(index) != 0;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) return "INTEGER";
        return null;
    }

    private static String tableOf(Class<?> modelClass) {
        return quote(modelClass.getSimpleName().toLowerCase());
    }

    /** Names are quoted, so a field may be called like an SQL word (e.g. desc). */
    private static String quote(String name) {
        return '"' + name + '"';
    }

    /** The stored fields: instance fields of a type sqlType knows, from the class up to this one. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // A model's own id field is left out of the columns and never set, whereas LitePal
                // fills such a field with the row id.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableOf(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
    }
}
