/*
 * Reads and writes app settings as typed key-value pairs in one private SharedPreferences file
 * named by STORAGE, and also stores lists of JSONObject as a single Gson-serialized string. Every
 * method opens the same file from the given Context, so a value written by one method can be read
 * by the matching load method under the same key. The PREFS_ constants are the key names callers
 * pass in.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class StorageUtil {

    public static final String STORAGE = "AOP_PREFS";
    public static final String PREFS_AUDIO_LIST = "recent";

    public static final String PREFS_CATE_INDEX = "cateIndex";
    public static final String PREFS_AUDIO_INDEX = "audioIndex";

    public static final String PREFS_WEB_TEXT_SIZE = "WEB_TEXT_SIZE";

    public static final String PREFS_CACHE = "CACHE_KEY";
    public static final String PREFS_QUIZ_TABLE = "QUIZ_TABLE";
    public static final String PREFS_NOTIFICATION = "NOTIFICATION_KEY";

    public static final String PREFS_NIGHT_MODE = "NIGHT_MODE";
    public static final String PREFS_WIFI_ONLY = "WIFI_ONLY";

    public static final String PREFS_AUTO_START = "AUTO_START";

    public static final String PREFS_SPEECH_RATE = "SPEECH_RATE";
    public static final String PREFS_SHUFFLE = "PREFS_SHUFFLE";
    public static final String PREFS_REPEAT = "REPEAT";


    public static final String PREFS_SPEED = "SPEED";

    /**
     * A process-wide static flag kept in memory only, not in the preferences file, so it resets to
     * false when the process restarts.
     */
    public static boolean nightModeChange = false;

    public static void storeString(Context context, String key, String value) {
        SharedPreferences settings =
                context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously, blocking the calling thread until the file is written.
        editor.commit();
    }

    public static void storeBool(Context context, String key, boolean value) {
        SharedPreferences settings =
                context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void storeInt(Context context, String key, int value) {
        SharedPreferences settings =
                context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static String loadString(Context context, String key) {
        // An absent key yields null here.
        return loadString(context, key, null);
    }

    public static String loadString(Context context, String key, String def) {
        SharedPreferences pref = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        return pref.getString(key, def);
    }

    public static int loadInt(Context context, String key) {
        // An absent key yields -1, so callers cannot tell a stored -1 from a missing value.
        return loadInt(context, key, -1);
    }

    public static int loadInt(Context context, String key, int def) {
        SharedPreferences pref = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        return pref.getInt(key, def);
    }

    public static boolean loadBool(Context context, String key) {
        // An absent key yields true, so a boolean setting that was never written reads as enabled.
        return loadBool(context, key, true);
    }

    public static boolean loadBool(Context context, String key, boolean def) {
        SharedPreferences pref = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        return pref.getBoolean(key, def);
    }

    public static void storeAudio(Context context, ArrayList<JSONObject> listAudioFiles, String arrayListKey) {
        SharedPreferences preferences = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        // The whole list is stored as one JSON string under the given key, replacing any previous
        // list.
        String json = gson.toJson(listAudioFiles);
        editor.putString(arrayListKey, json);
        editor.apply();
        editor.commit();
    }

    public static ArrayList<JSONObject> loadAudio(Context context, String arrayListKey) {
        SharedPreferences preferences = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // With no stored value the JSON is null and Gson returns null rather than an empty list,
        // so callers must check for null.
        String json = preferences.getString(arrayListKey, null);
        // The anonymous TypeToken subclass keeps the generic element type, which a plain ArrayList
        // class literal would lose, so Gson knows to rebuild JSONObject elements.
        Type type = new TypeToken<ArrayList<JSONObject>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static void clearKey(Context context, String arrayListKey) {
        SharedPreferences preferences = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes only this key; other entries in the file are kept.
        editor.remove(arrayListKey);
        editor.apply();
        editor.commit();
    }
}
