/*
 * Drives the reward-video entry points of JniMsgManager for channels 1 to 4 and an unmapped
 * channel 9, and checks the adsMgr script lines each call sends, read through script() from
 * AppTestBase. Each test first clears the script and then compares the exact list, so order and
 * count both matter. The tests cover when an ad counts as loaded, what a play sends for each
 * channel, and how an empty code, an expired ad, an ad that is not loaded or an unmapped channel
 * is reported.
 */
package org.melnodex.jungleadventure.ad;

import org.cocos2dx.javascript.JniMsgManager;
import org.junit.Test;
import org.melnodex.jungleadventure.AppTestBase;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RewardVideoAdTest extends AppTestBase {

    @Test
    public void pangleLoadsAndPlaysOnPlayOrReportsTheLoadError() {
        // Channel 1 needs no separate load: one play call sends the loaded line first and then the
        // show lines.
        JniMsgManager.js_call_createRewardVideoAd(1, "app1", "945001");
        JniMsgManager.js_call_playRewardVideoAd(1, "945001", "user42");
        // In the reward line the first 1 is the channel and the last 1 is the reward amount, after
        // the reward name.
        assertEquals(Arrays.asList(
                "adsMgr.nativeVideoLoadedCallBack(1);",
                "adsMgr.nativeVideoShowCallBack(1);",
                "adsMgr.nativeVideoPlayFinishCallBack(1);",
                "adsMgr.nativeVideoRewardVerifyCallBack(1,\"金币\",1);",
                "adsMgr.nativeVideoClosedCallBack(1);"), script());

        clearScript();
        // An empty code id fails the load. The error code -1 and its message are passed through
        // unchanged, after the channel.
        JniMsgManager.js_call_playRewardVideoAd(1, "", "user42");
        assertEquals(Collections.singletonList("adsMgr.nativeVideoLoadErrorCallBack(1,-1,\"code id is empty\");"), script());

        // A reward the network failed to verify is not granted.
        clearScript();
        // With the verify flag false, not even an error line is sent.
        DDRewardVideoAdManager.getInstance().onVideoReward(DDAdChannel.CHUANSHANJIA, false, "金币", 1);
        assertEquals(Collections.emptyList(), script());
    }

    @Test
    public void youLiangHuiPlaysOnlyALoadedAd() {
        JniMsgManager.js_call_createRewardVideoAd(3, "app3", "pos3");
        // Channel 3 loads on its own call and reports loaded before any play.
        JniMsgManager.js_call_loadRewardVideoAd(3, "pos3", "");
        assertEquals(Collections.singletonList("adsMgr.nativeVideoLoadedCallBack(3);"), script());
        assertTrue(JniMsgManager.js_call_isLoadRewardVideoAd(3, "pos3"));

        clearScript();
        JniMsgManager.js_call_playRewardVideoAd(3, "pos3", "");
        // Here the reward line comes before the play-finish line, unlike channel 1, and it carries
        // an empty name and an amount of 0.
        assertEquals(Arrays.asList(
                "adsMgr.nativeVideoShowCallBack(3);",
                "adsMgr.nativeVideoRewardVerifyCallBack(3,\"\",0);",
                "adsMgr.nativeVideoPlayFinishCallBack(3);",
                "adsMgr.nativeVideoClosedCallBack(3);"), script());
        // A played ad is used up; a new load is needed before the next play.
        assertFalse(JniMsgManager.js_call_isLoadRewardVideoAd(3, "pos3"));

        // An ad that expires before it is played is reported and loaded again.
        JniMsgManager.js_call_loadRewardVideoAd(3, "pos3", "");
        clearScript();
        // Thirty minutes of system-clock time pass without any real wait. That is enough for the
        // loaded ad to count as expired when play is called.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        JniMsgManager.js_call_playRewardVideoAd(3, "pos3", "");
        // The expiry is reported as play error 101, and a new load starts on its own, sending a
        // loaded line with no load call from the test.
        assertEquals(Arrays.asList(
                "adsMgr.nativeVideoPlayErrorCallBack(3,101,\"广告过期\");",
                "adsMgr.nativeVideoLoadedCallBack(3);"), script());

        clearScript();
        // pos4 is created but never loaded, so playing it gives error 102. Only the first script
        // line is checked.
        JniMsgManager.js_call_createRewardVideoAd(3, "app3", "pos4");
        JniMsgManager.js_call_playRewardVideoAd(3, "pos4", "");
        assertEquals("adsMgr.nativeVideoPlayErrorCallBack(3,102,\"没有加载好的广告\");", script().get(0));
    }

    @Test
    public void baiduPlaysOnceInitSdksGaveItsAppId() {
        // The Baidu app id comes only from initSdks. The create call below passes an empty app id,
        // and the ad fails while no id is set.
        JniMsgManager.js_call_initSdks("bd-app", "pangle-app", "gdt-app");
        JniMsgManager.js_call_createRewardVideoAd(4, "", "bd-code");
        JniMsgManager.js_call_playRewardVideoAd(4, "bd-code", "");
        // A single play call is enough for channel 4, yet no loaded or play-finish line is sent.
        assertEquals(Arrays.asList(
                "adsMgr.nativeVideoShowCallBack(4);",
                "adsMgr.nativeVideoRewardVerifyCallBack(4,\"\",0);",
                "adsMgr.nativeVideoClosedCallBack(4);"), script());
    }

    @Test
    public void duoMengAtThisSdkAndUnknownChannels() {
        JniMsgManager.js_call_createRewardVideoAd(2, "dm-app", "dm-code");
        // The channel 2 ad never counts as loaded under the test SDK level.
        assertFalse(JniMsgManager.js_call_isLoadRewardVideoAd(2, "dm-code"));
        JniMsgManager.js_call_playRewardVideoAd(2, "dm-code", "");
        // Its play ends in load error 103 rather than a play error.
        assertEquals(Collections.singletonList("adsMgr.nativeVideoLoadErrorCallBack(2,103,\"系统版本过高\");"), script());

        clearScript();
        JniMsgManager.js_call_createRewardVideoAd(9, "x", "y");
        JniMsgManager.js_call_loadRewardVideoAd(9, "y", "");
        JniMsgManager.js_call_playRewardVideoAd(9, "y", "");
        assertFalse(JniMsgManager.js_call_isLoadRewardVideoAd(9, "y"));
        // An unmapped channel accepts create, load and play but sends nothing, and is never
        // loaded.
        assertEquals(Collections.emptyList(), script());
    }
}
