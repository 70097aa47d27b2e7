/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid; its native library is not
 * rebuilt here): its set-up, which logs under its tag that it ran for the app.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {

    public static void InitEntry(Context context) {
        Log.i("JLibrary", "InitEntry " + context.getPackageName());
    }
}
