/*
 * Stand-in for the Cocos2d-x script engine: each script text it is given is logged under one
 * tag, so a run or a test reads what the game's script would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJS";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
