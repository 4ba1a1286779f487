/*
 * Stores session values in one private SharedPreferences file behind static getters and setters.
 * The constructor assigns the static prefs and editor, so it has to run once before any static
 * method, which would otherwise use null fields. Every setter commits synchronously, and latitude
 * and longitude are stored as the long bit patterns of doubles.
 */
package com.jalnonia.fuelprice.others;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Save all dynamic values here in sharedpreferences
 *
 */

public class SessionManager {

    //Shared preferences Session
    private static SharedPreferences myPrefsSession;
    private static SharedPreferences.Editor prefsEditorSession;

    //Contructor Session
    public SessionManager(Context context) {
        // Each construction replaces the static prefs and editor, so the last context passed in
        // wins.
        myPrefsSession = context.getSharedPreferences("myPrefsSession", Context.MODE_PRIVATE);
        prefsEditorSession = myPrefsSession.edit();
    }

    public static boolean isLogin(Context context) {
        return myPrefsSession.getBoolean("isLogin", false);
    }

    public static void setLogin(boolean isLogin) {
        prefsEditorSession.putBoolean("isLogin", isLogin);
        prefsEditorSession.commit();
    }

    public static void setStateCode(String stateCode) {
        prefsEditorSession.putString("StateCode", stateCode);
        prefsEditorSession.commit();
    }
    public static String getStateCode() {
        return myPrefsSession.getString("StateCode", Constants.EMPTY_STRING);
    }

    public static void setLatitude(double latitude) {
        // Raw long bits keep the full double in a long preference; the fragments turn them back
        // with Double.longBitsToDouble.
        prefsEditorSession.putLong("Latitude", Double.doubleToRawLongBits(latitude));
        prefsEditorSession.commit();
    }
    /**
     * Returns the stored bits, not degrees, and 0 when absent, which decodes to 0.0.
     */
    public static long getLatitude() {
        return myPrefsSession.getLong("Latitude", 0);
    }

    public static void setLongitude(double longitude) {
        prefsEditorSession.putLong("Longitude", Double.doubleToRawLongBits(longitude));
        prefsEditorSession.commit();
    }
    public static long getLongitude() {
        return myPrefsSession.getLong("Longitude", 0);
    }

    public static void setDrawerPosition(String position) {
        // The drawer position is stored under the generic key "Value" as a string.
        prefsEditorSession.putString( "Value", position);
        prefsEditorSession.commit();
    }
    public static String getDrawerPosition() {
        return myPrefsSession.getString("Value", Constants.EMPTY_STRING);
    }
}
