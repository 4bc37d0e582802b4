package com.nordaro.tcfeiren.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store (one SharedPreferences file), set up once by BaseApplication.
 */
public class SharePreferenceUtils {
    private static final String FILE_NAME = "tcfeiren_sp";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores String, Boolean, Integer, Long or Float by its type; anything else as its toString().
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the value with the type of defaultValue.
     */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /** "" when the key is absent. */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    /** false when the key is absent. */
    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
