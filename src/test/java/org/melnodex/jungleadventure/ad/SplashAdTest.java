/*
 * Checks the splash ads that JniMsgManager shows for channels 1, 3 and 4, each a countdown view
 * that ends after a few seconds. It checks how back presses are handled while an ad is on screen
 * and the script lines sent when an ad ends or fails. showSplash runs one ad from start to end,
 * asserts the views on the way, and returns the lines from both phases in order.
 */
package org.melnodex.jungleadventure.ad;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.JniMsgManager;
import org.junit.Test;
import org.melnodex.jungleadventure.AppTestBase;
import org.melnodex.jungleadventure.R;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SplashAdTest extends AppTestBase {

    /**
     * A single back key-down event, reused; onKeyDown is given it along with its key code.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /** Shows a splash ad on the channel, checks it is on screen, lets it end; the script lines. */
    private List<String> showSplash(int channel) {
        clearScript();
        JniMsgManager.js_call_createAndShowSplashAd(channel, "", "splash-code");
        List<String> shown = script();
        // The ad view goes into splash_container, and the start-up splash at index 1 of the main
        // frame is hidden while the ad shows.
        FrameLayout splashView = app.findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, splashView.getVisibility());
        assertEquals(1, splashView.getChildCount());
        assertEquals(View.GONE, app.getMainFrameLayout().getChildAt(1).getVisibility());
        clearScript();
        // Six seconds on the main looper let the ad's countdown run out, and the ad view is
        // removed from the container.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(0, splashView.getChildCount());
        shown.addAll(script());
        return shown;
    }

    @Test
    public void pangleShowsTheAdAndBackIsConsumedUntilItEnds() {
        JniMsgManager.js_call_createAndShowSplashAd(1, "", "splash-code");
        ShadowLooper.idleMainLooper();
        // While the ad is shown, back is consumed: onKeyDown returns true and the "keyDown 4"
        // line, 4 being KEYCODE_BACK, is not sent.
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertFalse(script().contains("keyDown 4"));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("adsMgr.onSplashAdEventCallBack(1,3);", "adsMgr.onSplashAdEventCallBack(1,14);",
                "adsMgr.onSplashAdCallBack(1,12);"), script());

        clearScript();
        // Once the ad has ended, back is passed on to the game as the "keyDown 4" line.
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(Collections.singletonList("keyDown 4"), script());
    }

    @Test
    public void youLiangHuiAndBaiduShowTheAdUntilItsCountdownEnds() {
        assertEquals(Arrays.asList("adsMgr.onSplashAdEventCallBack(3,3);", "adsMgr.onSplashAdEventCallBack(3,14);",
                "adsMgr.onSplashAdCallBack(3,12);"), showSplash(3));
        JniMsgManager.js_call_initSdks("bd-app", "pangle-app", "gdt-app");
        // After initSdks, channel 4 ends with the same two lines as channels 1 and 3 but sends no
        // event 3 first.
        assertEquals(Arrays.asList("adsMgr.onSplashAdEventCallBack(4,14);", "adsMgr.onSplashAdCallBack(4,12);"), showSplash(4));
    }

    @Test
    public void failuresEndTheSplashWithTheirCode() {
        JniMsgManager.js_call_initSdks("bd-app", "pangle-app", "gdt-app");
        // An empty code id makes each of these channels fail, and each is reported with code 2.
        for (int channel : new int[]{1, 3, 4}) {
            JniMsgManager.js_call_createAndShowSplashAd(channel, "", "");
        }
        JniMsgManager.js_call_createAndShowSplashAd(2, "dm-app", "dm-code");
        // 203 is not a channel. Its line reports channel 0 with 203 as the code.
        JniMsgManager.js_call_createAndShowSplashAd(203, "", "code");
        // The lines for channel 2 and for 203 come before those for channels 1, 3 and 4, although
        // those were called first.
        assertEquals(Arrays.asList("adsMgr.onSplashAdCallBack(2,10);", "adsMgr.onSplashAdCallBack(0,203);",
                "adsMgr.onSplashAdCallBack(1,2);", "adsMgr.onSplashAdCallBack(3,2);", "adsMgr.onSplashAdCallBack(4,2);"), script());
    }
}
