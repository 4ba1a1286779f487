/*
 * Groups static helpers used by screens and web calls. Each takes what it needs as arguments and
 * none keeps any state between calls.
 */
package com.jalnonia.fuelprice.others;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Helpers shared by the screens and the web service calls.
 */
public class Utils {

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, the same as a network that is
        // present but not connected.
        return ni != null && ni.isConnected();
    }

    public static void showAlertDialog(Context context, String title, String message) {
        // A null listener makes OK simply dismiss the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Reads the stream as UTF-8, line by line; each line ends with "\n".
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        // readLine drops "\n" or "\r\n" and the loop adds back only "\n", so "a\r\nb" becomes
        // "a\nb\n". An empty stream gives an empty string.
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }

    /**
     * path is a font file under assets, such as "fonts/Oswald-Light.ttf".
     */
    public static Typeface FontTypeFace(Activity act, String path) {
        return Typeface.createFromAsset(act.getAssets(), path);
    }

    /**
     * Shows the resource of the given name and type, such as "ic_share" and "mipmap".
     */
    public static void setImage(Activity act, String name, String type, ImageView imageView) {
        // getIdentifier looks the id up by name at run time and yields 0 when no resource matches.
        imageView.setImageResource(act.getResources().getIdentifier(name, type, act.getPackageName()));
    }
}
