package org.melnodex.jungleadventure;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does when its icon is tapped, and reads what the game's script
 * received through the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected DDApplication app;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(DDApplication.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** The script lines the engine received so far, after the main looper has run. */
    protected List<String> script() {
        ShadowLooper.idleMainLooper();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    protected void clearScript() {
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
    }
}
