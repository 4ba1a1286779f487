/*
 * Callback that hands back a Uri, an int flag and a File.
 */
package com.jalnonia.fuelprice.Interface;

import android.net.Uri;

import java.io.File;

public interface OnBackClickIntent {
    void WebRespose(Uri uri, int Camera, File Document);
}
