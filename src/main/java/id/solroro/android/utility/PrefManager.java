/*
 * Wraps the default SharedPreferences. Strings, ints and booleans are stored directly, while
 * objects and lists are serialized with Gson and stored as JSON strings. The PREF_ constants are
 * the keys. Every write takes a fresh editor and uses apply, except saveBoolPref, which commits.
 * Reads of a missing key return "", 0, false or null, depending on the method.
 */
package id.solroro.android.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class PrefManager {
    public static final String PREF_AUTH = "enagicPreferences.auth";
    public static final String PREF_USERPREFERENCES = "enagicPreferences";
    public static final String PREF_PROFILE = "enagicPreferences.profile";
    public static final String PREF_RECENT_WATCH_TESTIMONI = "enagicPreferences.recentTestimoni";
    public static final String PREF_OPEN_APPS = "enagicPreferences.openApps";
    public static final String PREF_FCM_TOKEN = "enagicPreferences.fcmToken";
    public static final String PREF_SCHEDULE = "enagicPreferences.schedule";
    public static final String PREF_USER = "enagicPreferences.user";
    public static final String PREF_STATUS_SCHEDULE = "enagicPreferences.statusSchedule";
    public static final String PREF_DOWNLOAD_STATUS = "enagicPreferences.downloadStatus";
    public static final String PREF_DOWNLOAD_STATUS_2 = "enagicPreferences.downloadStatus2";

    //    Shared Preferences
    private static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    /**
     * A String argument picks this overload over the generic one, so strings are stored raw, not
     * as quoted JSON.
     */
    public static void savePref(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * An Integer object does not pick this overload: it goes to the generic one and is stored as a
     * JSON string, which makes getIntPref throw ClassCastException.
     */
    public static void savePref(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.apply();
    }


    /**
     * Stores the value as Gson JSON; read it back with the Class overload of getPref.
     */
    public static <T> void savePref(Context context, String key, T value) {
        SharedPreferences.Editor editor = getEditor(context);
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.apply();
    }

    public static String getPref(Context context, String key) {
        SharedPreferences pref = getSharedPreferences(context);
        // A missing key returns an empty string, not null.
        return pref.getString(key, "");
    }
    public static int getIntPref(Context context, String key) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getInt(key, 0);
    }

    /**
     * A missing key yields "", which Gson parses to null. A key written with putInt makes
     * getString throw ClassCastException.
     */
    public static <T> T getPref(Context context, String key, Class<T> classOfT) {
        SharedPreferences prefs = getSharedPreferences(context);
        String json = prefs.getString(key, "");
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        SharedPreferences prefs = getSharedPreferences(context);
        Gson gson = new Gson();
        String json = gson.toJson(list);
        prefs.edit().putString(key, json).apply();
    }



    /**
     * clazz is an array type such as Foo[].class. A missing key gives null JSON, which fromJson
     * turns into null, so this returns null. Otherwise the result is a fixed-size list backed by
     * the array.
     */
    public static <T> List<T> getList(Context context, String key, Class<T[]> clazz) {
        SharedPreferences prefs = getSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        T[] arr = gson.fromJson(json, clazz);
        return arr != null ? Arrays.asList(arr) : null;
    }

    public static void saveBoolPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        // commit writes synchronously, unlike apply elsewhere, so this call waits for the write
        // and returns only after it.
        editor.commit();
    }

    public static boolean getBoolPref(Context context, String key) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getBoolean(key, false);
    }

    /**
     * Removes only the given key; other keys stay.
     */
    public static void clear(Context context, String key){
        SharedPreferences.Editor prefs = getSharedPreferences(context).edit();
        prefs.remove(key).apply();
    }

    /**
     * Removes every key in the default preferences, including PREF_AUTH and PREF_FCM_TOKEN.
     */
    public static void clear(Context context){
        SharedPreferences prefManager = getSharedPreferences(context);
        SharedPreferences.Editor prefsEdit = prefManager.edit();
        prefsEdit.clear().apply();
    }

}
