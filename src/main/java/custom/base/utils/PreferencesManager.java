/*
 * One SharedPreferences-backed store per application context, offering string and boolean access
 * plus Gson JSON for objects. putObject and getObject are paired: null is written as "", and "",
 * "null" or bad JSON read back as null. getObjectList parses any JSON array string, preferences or
 * not.
 */
package custom.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import custom.base.data.ConstantsPreference;

/**
 * SharedPreferences "pre_sports_cool_prefer"; objects are stored as Gson JSON.
 */
public class PreferencesManager {

    private static PreferencesManager instance = null;
    /**
     * A single Gson instance is shared by every instance and by the static getObjectList.
     */
    private static final Gson gson = new Gson();
    private final Context context;

    private PreferencesManager(Context context) {
        this.context = context;
    }

    /**
     * Bound to the application context; a new application (e.g. a new test) gets a new instance.
     */
    public static synchronized PreferencesManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compares by reference, so a different application context replaces the singleton.
        if (instance == null || instance.context != app) {
            instance = new PreferencesManager(app);
        }
        return instance;
    }

    private SharedPreferences sp() {
        // Looked up on each call by the name in ConstantsPreference.PREFER_NAME.
        return context.getSharedPreferences(ConstantsPreference.PREFER_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /**
     * null is stored as ""
     */
    public void putObject(String key, Object obj) {
        putString(key, obj == null ? "" : gson.toJson(obj));
    }

    /**
     * null when the value is missing, "", "null" or not parseable
     */
    public <T> T getObject(String key, Class<T> cls) {
        String json = getString(key, null);
        // Also catches the literal "null", which Gson writes for a null value.
        if (TxtUtil.isEmpty(json) || "null".equals(json.trim())) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses a JSON array; never null, empty on any error.
     */
    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        List<T> list = null;
        if (!TxtUtil.isEmpty(json)) {
            try {
                // TypeToken.getParameterized builds the List<cls> type, so elements come back as
                // cls instead of generic maps.
                list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            } catch (Exception e) {
                list = null;
            }
        }
        // Gson returns null for the JSON "null"; that case, like errors, becomes an empty mutable
        // list.
        return list == null ? new ArrayList<T>() : list;
    }
}
