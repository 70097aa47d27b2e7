/*
 * Tests the DMPortraitADActivity reward screen by building a RewardBean with bean() and opening
 * the screen on it with open(). The test then drives the screen as a user and the player would: it
 * calls the listeners the VideoView recorded, clicks views, sends volume broadcasts and moves the
 * activity through pause and resume. Results are read from view texts, the centre pixel of
 * drawables, the intents the screen started, toasts and lines under Logger.TAG. Because the screen
 * answers some steps later on the main looper, waitFor keeps idling that looper until the expected
 * state appears.
 */
package com.dm.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dm.sdk.reward.RewardBean;
import com.dm.sdk.util.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.melnodex.jungleadventure.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The DuoMeng reward screen, opened with a RewardBean whose cover and icon are pictures on this
 * machine. Robolectric's VideoView records the video's listeners; the test calls them as the
 * player would.
 */
@RunWith(RobolectricTestRunner.class)
public class DMPortraitADActivityTest {

    /**
     * The cover, icon and video paths of each bean point into this folder, which JUnit creates
     * before each test and deletes after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // The colours of the two mute icons (drawable/domob_vedio_ver_*.png).
    private static final int MUTED = 0xFFE53935;
    /**
     * Each mute icon is expected to be a single colour, so pixel() reads its centre to tell which
     * one an ImageView shows.
     */
    private static final int NOT_MUTED = 0xFF43A047;

    /**
     * The Robolectric application context, used to build intents, read system services and send
     * broadcasts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void opensWithMaterialsVideoAndCountdown() throws Exception {
        // An https link that is no .apk, so a click takes the in-app web page branch checked in
        // clicksOpenTheLandingPage.
        RewardBean bean = bean("https://example.com/app");
        ActivityController<DMPortraitADActivity> controller = open(bean);
        DMPortraitADActivity screen = controller.get();
        VideoView videoView = screen.findViewById(R.id.video_ver);
        ShadowVideoView video = shadowOf(videoView);
        // The video path arrives only after the screen's background work, so the material checks
        // wait for it first.
        waitFor(() -> video.getVideoPath() != null);
        assertEquals(40, ((BitmapDrawable) videoView.getBackground()).getBitmap().getWidth());
        assertEquals(Color.BLUE, pixel(((ImageView) screen.findViewById(R.id.image_ads_logo)).getDrawable()));
        assertEquals(Color.BLUE, pixel(((ImageView) screen.findViewById(R.id.img_ads_finish_logo)).getDrawable()));
        assertEquals("标题", text(screen, R.id.tv_title));
        assertEquals("标题", text(screen, R.id.tv_finish_title));
        assertEquals("内容", text(screen, R.id.tv_content));
        assertEquals("内容", text(screen, R.id.tv_finish_content));
        // The tip text is expected to contain the bean's appName, "丛林".
        assertEquals("打开丛林看一看，可立刻获得奖励", text(screen, R.id.tv_app_open_tip));
        // The video is pointed at the bean's videoUrl and told to start, though no such file
        // exists, since only the shadow plays it.
        assertEquals(bean.videoUrl, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // A player that failed to prepare is only reported; a prepared one starts the countdown.
        video.getOnPreparedListener().onPrepared(null);
        // After the null player the countdown label is still empty.
        assertEquals("", text(screen, R.id.pb_count_time));
        // With a duration of 30500 ms the label shows "30", so the remaining time is shown in
        // whole seconds with the half second dropped.
        video.setDuration(30500);
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        // Once prepared, the cover background is removed so the video itself is seen.
        assertNull(videoView.getBackground());
        assertEquals("30", text(screen, R.id.pb_count_time));
        // Another screen closing leaves this countdown running.
        Robolectric.buildActivity(Activity.class).setup().destroy();
        // Seeking to 9000 ms leaves 21500 ms, which the label is expected to show as "21" once the
        // countdown ticks again on the looper.
        videoView.seekTo(9000);
        waitFor(() -> "21".equals(text(screen, R.id.pb_count_time)));
        // The impression tracker from impTrackers is requested while the ad plays.
        assertTrue(logged("track impression -> https://t.example.com/imp"));
        // The first screen is closed before the failure case opens a second one on the same bean.
        controller.destroy();

        // A picture that does not load: only the statistic, no video.
        bean.iconUrl = new File(folder.getRoot(), "missing.png").getPath();
        // The same bean now points its icon at a file that does not exist.
        DMPortraitADActivity failed = open(bean).get();
        // The failed load is reported only as a statistic line in the log.
        waitFor(() -> logged("statistic 60200"));
        assertNull(shadowOf((VideoView) failed.findViewById(R.id.video_ver)).getVideoPath());
        // The close button is shown at once, so the user can leave an ad that cannot play.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.img_close).getVisibility());
    }

    @Test
    public void videoEndShowsFinishPageAndCloseFinishes() throws Exception {
        DMPortraitADActivity screen = open(bean("https://example.com/app")).get();
        View close = screen.findViewById(R.id.img_close);
        // Before the video ends, both the close button and the finish page are hidden.
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lea_finish).getVisibility());
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.video_ver));
        // The completion listener is set together with the video, so the test waits for it first.
        waitFor(() -> video.getOnCompletionListener() != null);

        // A null player is enough here, since only the end of the video matters.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lea_finish).getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        // The finish page replaces the video area rather than sitting on top of it.
        assertEquals(View.GONE, screen.findViewById(R.id.rela_show_video).getVisibility());
        // Showing the finish page does not close the screen; only the close click below finishes
        // it.
        assertFalse(screen.isFinishing());
        close.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void muteFollowsVolumeTapsAndBroadcastsWhileInFront() throws Exception {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The music stream starts at 0, so the screen should open showing the muted icon.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        ActivityController<DMPortraitADActivity> controller = open(bean("https://example.com/app"));
        DMPortraitADActivity screen = controller.get();
        ImageView icon = screen.findViewById(R.id.img_mute_controller);
        assertEquals(MUTED, pixel(icon.getDrawable()));

        screen.findViewById(R.id.lea_mute).performClick();
        assertEquals(NOT_MUTED, pixel(icon.getDrawable()));
        // Unmuting from 0 is expected to raise the music stream to 6, and muting sets it back to
        // 0.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        screen.findViewById(R.id.lea_mute).performClick();
        assertEquals(MUTED, pixel(icon.getDrawable()));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Broadcasts reach the icon only while the screen is in front, also after a pause.
        controller.pause();
        // While paused, a broadcast for volume 4 leaves the icon muted, so the screen only listens
        // for volume changes while it is in front.
        volumeChanged(audio, 4);
        assertEquals(MUTED, pixel(icon.getDrawable()));
        controller.resume();
        volumeChanged(audio, 4);
        // After resume, volume 4 shows the unmuted icon and volume 0 the muted one again.
        assertEquals(NOT_MUTED, pixel(icon.getDrawable()));
        volumeChanged(audio, 0);
        assertEquals(MUTED, pixel(icon.getDrawable()));
    }

    @Test
    public void clicksOpenTheLandingPage() throws Exception {
        // With checkActivities on, starting an intent that no activity resolves throws, so only
        // the browser registered below can take https VIEW intents.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);

        // A web page opens inside the app, and the click is tracked.
        ActivityController<DMPortraitADActivity> controller = open(bean("https://example.com/app"));
        DMPortraitADActivity screen = controller.get();
        // A click on the video with an https link starts DMAdActivity with the link in its "url"
        // extra, not the browser.
        screen.findViewById(R.id.video_ver).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DMAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/app", started.getStringExtra("url"));
        assertTrue(logged("track click -> https://t.example.com/click"));
        // Coming back from that page after more than 2 s ends the ad.
        controller.pause();
        // The web page is built from the intent the screen started, as Android would open it.
        ActivityController<DMAdActivity> page = Robolectric.buildActivity(DMAdActivity.class, started).setup();
        // A real pause of 2100 ms, just past the 2 s the screen requires, between opening the page
        // and coming back.
        Thread.sleep(2100);
        page.pause();
        controller.resume();
        // Resuming the ad screen after that long a visit finishes it.
        assertTrue(screen.isFinishing());

        // An .apk link goes to the system.
        screen = open(bean("https://example.com/app.apk")).get();
        // An .apk link is handed to the system as ACTION_VIEW with the link as data.
        screen.findViewById(R.id.tv_open).performClick();
        started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/app.apk", started.getDataString());

        // A link nothing opens falls back to the fail-safe url.
        screen = open(bean("market://details?id=com.example")).get();
        // No activity takes the market link, so the https failSafeUrl is opened instead; the
        // finish page's open button takes the same path.
        screen.findViewById(R.id.tv_finish_open).performClick();
        started = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://example.com/safe", started.getDataString());

        // Without a link only the error is logged.
        screen = open(bean("")).get();
        // With an empty actionUrl a click starts nothing.
        screen.findViewById(R.id.tv_get_reward).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(logged("jump to landingPage params error"));
    }

    @Test
    public void backShowsToastAndNoBeanStaysInert() throws Exception {
        DMPortraitADActivity screen = open(bean("https://example.com/app")).get();
        // Back is consumed, returning true, and shows a toast; the screen stays open until the ad
        // is done.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("视频结束或点击广告打开APP才能领取奖励", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Without the "rewardBean" extra the screen ignores the volume broadcast and the clicks on
        // the video and close, and logs the missing bean.
        DMPortraitADActivity inert = open(null).get();
        volumeChanged((AudioManager) context.getSystemService(Context.AUDIO_SERVICE), 4);
        inert.findViewById(R.id.video_ver).performClick();
        inert.findViewById(R.id.img_close).performClick();
        assertNull(shadowOf(inert).getNextStartedActivity());
        assertFalse(inert.isFinishing());
        assertTrue(logged("rewardbean is null"));
    }

    private static String text(DMPortraitADActivity screen, int id) {
        // Reads the shown text of a TextView by id.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Takes the centre pixel, which is enough because every test picture and icon is a single
     * colour.
     */
    private static int pixel(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void volumeChanged(AudioManager audio, int volume) {
        // The volume is changed before the broadcast so the screen reads the new value when the
        // broadcast arrives.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        context.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        // Idling the main looper delivers the broadcast before the caller checks the icon.
        ShadowLooper.idleMainLooper();
    }

    /**
     * setup() runs create, start, resume and visible, and a null bean leaves the extra out
     * entirely.
     */
    private ActivityController<DMPortraitADActivity> open(RewardBean bean) {
        Intent intent = new Intent(context, DMPortraitADActivity.class);
        if (bean != null) {
            intent.putExtra("rewardBean", bean);
        }
        return Robolectric.buildActivity(DMPortraitADActivity.class, intent).setup();
    }

    /**
     * Builds a bean whose cover is a 40-pixel-wide red picture and whose icon is an 8-pixel blue
     * one, so the assertions can tell which picture went where.
     */
    private RewardBean bean(String actionUrl) throws IOException {
        RewardBean bean = new RewardBean();
        bean.appName = "丛林";
        bean.title = "标题";
        bean.content = "内容";
        bean.coverUrl = "file://" + picture("cover.png", 40, Color.RED).getPath();
        bean.iconUrl = picture("icon.png", 8, Color.BLUE).getPath();
        bean.videoUrl = new File(folder.getRoot(), "ad.mp4").getPath();
        bean.actionUrl = actionUrl;
        bean.failSafeUrl = "https://example.com/safe";
        // The trackers are JSON arrays of URLs, each of which is expected in a track line of the
        // log.
        bean.impTrackers = "[\"https://t.example.com/imp\"]";
        bean.clickTrackers = "[\"https://t.example.com/click\"]";
        return bean;
    }

    /**
     * Writes a picture width pixels wide and 8 high, filled with one colour, as PNG, for which the
     * quality argument makes no difference.
     */
    private File picture(String name, int width, int color) throws IOException {
        File file = new File(folder.getRoot(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Matches any part of a message, not only its start, among the lines under Logger.TAG.
     */
    private static boolean logged(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds; background work answers there. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s, and the assertion after the loop fails the test
        // if the condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
