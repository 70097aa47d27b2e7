/*
 * Stand-in for the Cocos2d-x engine's GL view: the keys it takes are handed to the engine
 * stand-in's log, where the game's script would hear them.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(Cocos2dxJavascriptJavaBridge.TAG, "keyDown " + keyCode);
        return true;
    }
}
