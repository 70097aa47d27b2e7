/*
 * Plays a rewarded video ad in portrait and then shows an end card with the ad's title, content
 * and icon. onCreate reads the RewardBean from the intent and finds the views; if the bean is
 * present, it downloads the cover and icon, and success starts the video. The first prepare fires
 * the start and impression trackers and launches a polling thread that feeds a Handler to drive
 * the countdown ring. When the video completes, the end card replaces the video area and the close
 * button appears. Taps on the ad areas report a click and open the landing page, and a return from
 * it after more than two seconds reports the landing and finishes the screen. A VolumeController
 * keeps the mute icon in step with the music stream while the screen is resumed, and Back is
 * always swallowed.
 */
package com.dm.sdk.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dm.sdk.tracker.AdTracker;
import com.dm.sdk.tracker.callback.MaterialDownloadCallback;
import com.dm.sdk.download.error.DownloadError;
import com.dm.sdk.reward.RewardBean;
import com.dm.sdk.reward.RewardCache;
import com.dm.sdk.core.AdSlotConfig;
import com.dm.sdk.core.SdkContext;
import com.dm.sdk.util.Logger;
import com.dm.sdk.util.ReportUtils;
import com.dm.sdk.util.StatisticsReporter;
import com.dm.sdk.util.UrlUtils;
import com.dm.sdk.view.DomobCricleProgressBar;
import com.dm.sdk.view.DomobVideoView;

import java.util.ArrayList;
import java.util.List;

import org.melnodex.jungleadventure.R;

/**
 * 竖版视屏页面<br>
 */
public class DMPortraitADActivity extends AppCompatActivity implements View.OnClickListener,VolumeController.VolumeListener {
    // 静音
    private LinearLayout muteLayout;
    // 关闭按钮
    private ImageView closeButton;
    // 结束页面
    private LinearLayout finishLayout;
    // 显示视图
    private RelativeLayout showVideoLayout;
    // 视频view
    private DomobVideoView videoView;
    // 静音按钮
    private ImageView muteImage;
    // 倒计时进度条
    private DomobCricleProgressBar countdownBar;
    // 获得奖励
    private TextView getRewardText;
    // 提示
    private TextView appOpenTipText;
    // 下面图标
    private ImageView adsLogoImage;
    // 下面标题
    private TextView titleText;
    // 下面内容
    private TextView contentText;
    // 下面打开
    private TextView openText;
    // 结束页面标题
    private TextView finishTitleText;
    // 结束页面内容
    private TextView finishContentText;
    // 结束页面的打开
    private TextView finishOpenText;
    // 结束页面LOGO
    private ImageView adsFinishLogo;
    // 音频管理
    private AudioManager audioManager;
    // 下面可点击页面
    private LinearLayout bottomLayout;

    /**
     * Ad data passed in the intent under "rewardBean"; when it is null no click handlers are bound
     * and no materials load.
     */
    private RewardBean rewardBean;
    // 下载开始的时间
    private long downloadStartTime;
    /**
     * Slot configuration read from SdkContext at creation and passed to every ReportUtils call.
     */
    private AdSlotConfig adSlotConfig;
    /**
     * Listens for system volume broadcasts; registered in onResume and unregistered in onPause.
     */
    private VolumeController volumeController;
    /**
     * Created on the first prepare, so it stays null until then and onActivityDestroyed checks it
     * before use.
     */
    private ProgressHandler progressHandler;
    // 播放线程
    private PlaybackThread playbackThread;
    /**
     * Playback position in ms saved when this screen pauses and sought back to when it resumes;
     * starts at 0.
     */
    private int playbackPosition;
    // AdTracker
    private AdTracker adTracker;
    // 跳转到了落地页
    private boolean landingOpened = false;
    // 是否已点击过广告
    private boolean adClicked = false;
    // 视频是否开始播放
    private boolean videoStarted = false;

    /**
     * Order matters: audioManager must be set and findViews must run before bindClickListeners,
     * which reads the audio volume and touches the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmportrait_ad);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Null when the extra is absent; bindClickListeners checks for that case.
        rewardBean = (RewardBean) getIntent().getSerializableExtra("rewardBean");
        adSlotConfig = SdkContext.getInstance().getAdSlotConfig();
        adTracker = new AdTracker();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The listener is also set again in onResume, because unregister clears it.
        volumeController = new VolumeController(this);
        volumeController.setListener(this);
        findViews();
        bindClickListeners();
    }

    /**
     * Returns early when there is no ad data, so no video loads and no view, the close button
     * included, gets a click handler.
     */
    private void bindClickListeners(){
        if(rewardBean==null){
            Logger.info("rewardbean is null");
            return ;
        }
        // 更新静音icon
        updateMuteIcon();
        // 开始加载素材
        loadMaterials();

        closeButton.setOnClickListener(this);
        muteLayout.setOnClickListener(this);
        getRewardText.setOnClickListener(this);
        showVideoLayout.setOnClickListener(this);
        videoView.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        openText.setOnClickListener(this);
        finishOpenText.setOnClickListener(this);

    }

    /**
     * 加载素材
     */
    private void loadMaterials(){
        Logger.info("开始下载素材");
        // Order matters: the callback reads index 0 as the cover and index 1 as the icon.
        List<String> materialsList =new ArrayList<>();
        materialsList.add(rewardBean.coverUrl);
        materialsList.add(rewardBean.iconUrl);
        // Recorded so onSuccess can log how many ms the download took.
        downloadStartTime = System.currentTimeMillis();
        adTracker.downloadMaterials(materialsList,
                new MaterialDownloadCallback() {
                    @Override
                    public void onSuccess(List<Bitmap> bitmaps) {
                        // An empty result reports error 10003 and stops here, so the video never
                        // starts.
                        if(bitmaps == null || bitmaps.size() <= 0){
                            Logger.error("materials data is empty", 10003,SdkContext.getInstance().getAppId(),1);
                            ReportUtils.reportError(adSlotConfig,DMPortraitADActivity.this,101, 10003);
                            return;
                        }
                        Logger.logInfo(String.format("download img used time: %s ms", String.valueOf(System.currentTimeMillis() - downloadStartTime)), 60002, 6);

                        Logger.debug("素材下载成功");
                        // The cover fills the frame while the video buffers; the first prepare
                        // clears it.
                        videoView.setBackground(new BitmapDrawable(bitmaps.get(0)));
                        videoView.setVideoPath(rewardBean.videoUrl);
                        videoView.start();
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                if(mediaPlayer == null){
                                    Logger.error("video load failed", 10011,SdkContext.getInstance().getAppId(),1);
                                    ReportUtils.reportError(adSlotConfig,DMPortraitADActivity.this,101, 10011);
                                    return;
                                }
                                // Seek completion restarts a paused video, which pairs with
                                // onActivityResumed seeking to the saved position.
                                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                                    @Override
                                    public void onSeekComplete(MediaPlayer mp) {
                                        if(!videoView.isPlaying()){
                                            videoView.start();
                                        }
                                    }
                                });
                                // The flag keeps the start event, impression tracking and the
                                // polling thread to once per screen, even if onPrepared is called
                                // again.
                                if(!videoStarted){
                                    videoView.setBackground(null);
                                    ReportUtils.reportEvent(adSlotConfig,DMPortraitADActivity.this, 11);
                                    videoStarted = true;
                                    adTracker.reportEvent(rewardBean.eventTrackUrl,rewardBean.eventTrackKey, "imp", "start");
                                    if(!TextUtils.isEmpty(rewardBean.videoStartTrackers)&&UrlUtils.parseUrl(rewardBean.videoStartTrackers) != null){
                                        adTracker.trackVideoStart(UrlUtils.parseUrl(rewardBean.videoStartTrackers));
                                    }
                                    if(!TextUtils.isEmpty(rewardBean.impTrackers)&&UrlUtils.parseUrl(rewardBean.impTrackers) != null){
                                        adTracker.trackImpression(UrlUtils.parseUrl(rewardBean.impTrackers));
                                    }else{
                                        Logger.debug("imptrackerslist is null");
                                    }
                                    // Duration is in ms, so a 15000 ms video shows "15" at first.
                                    long duration = videoView.getDuration();
                                    countdownBar.setText(String.valueOf(duration/1000));
                                    // The no-argument Handler constructor binds to the calling
                                    // thread's looper, so progress updates are handled on the
                                    // thread that runs onPrepared, where views can be touched.
                                    progressHandler = new ProgressHandler(countdownBar,duration);
                                    playbackThread = new PlaybackThread(videoView,progressHandler);
                                    playbackThread.start();
                                }
                            }
                        });
                        // Reports events 17 and 16 and the dismiss event, fires the end trackers,
                        // removes the bean from RewardCache and swaps the video area for the end
                        // card with the close button.
                        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                ReportUtils.reportEvent(adSlotConfig,DMPortraitADActivity.this, 17);
                                ReportUtils.reportEvent(adSlotConfig,DMPortraitADActivity.this,16);
                                adTracker.reportEvent(rewardBean.eventTrackUrl,rewardBean.eventTrackKey,"imp","dismiss");
                                if(!TextUtils.isEmpty(rewardBean.videoEndTrackers)&&UrlUtils.parseUrl(rewardBean.videoEndTrackers) != null){
                                    adTracker.trackVideoEnd(UrlUtils.parseUrl(rewardBean.videoEndTrackers));
                                }
                                RewardCache.getInstance().remove(rewardBean);
                                showVideoLayout.setVisibility(View.GONE);
                                finishLayout.setVisibility(View.VISIBLE);
                                closeButton.setVisibility(View.VISIBLE);
                            }
                        });
                        appOpenTipText.setText("打开" + rewardBean.appName + "看一看，可立刻获得奖励");
                        // Index 1 is the icon, used on both the bottom bar and the end card.
                        adsLogoImage.setImageBitmap(bitmaps.get(1));
                        adsFinishLogo.setImageBitmap(bitmaps.get(1));
                        // 标题
                        titleText.setText(rewardBean.title);
                        finishTitleText.setText(rewardBean.title);
                        contentText.setText(rewardBean.content);
                        finishContentText.setText(rewardBean.content);
                        ((Application) getApplicationContext()).registerActivityLifecycleCallbacks(
                                new Application.ActivityLifecycleCallbacks() {
                                    @Override
                                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

                                    @Override
                                    public void onActivityStarted(Activity activity) {}

                                    @Override
                                    public void onActivityResumed(Activity activity) {
                                        if (activity == DMPortraitADActivity.this) {
                                            // Seeking fires onSeekComplete, which starts playback
                                            // again if it is not playing.
                                            videoView.seekTo(playbackPosition);
                                        }
                                    }

                                    @Override
                                    public void onActivityPaused(Activity activity) {
                                        if (activity != DMPortraitADActivity.this) {
                                            return;
                                        }
                                        if(videoView.isPlaying()){
                                            videoView.pause();
                                        }
                                        // Read after pausing so that the resume seek goes back to
                                        // where playback stopped.
                                        playbackPosition = videoView.getCurrentPosition();
                                    }

                                    @Override
                                    public void onActivityStopped(Activity activity) {}

                                    @Override
                                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

                                    @Override
                                    public void onActivityDestroyed(Activity activity) {
                                        // When this screen is destroyed, stops the progress
                                        // updates and the polling thread, and drops this
                                        // callback. The thread exits at its next loop check,
                                        // within about 500 ms.
                                        if (activity != DMPortraitADActivity.this) {
                                            return;
                                        }
                                        if (progressHandler != null) {
                                            progressHandler.removeCallbacksAndMessages(null);
                                        }
                                        if (playbackThread != null) {
                                            playbackThread.setRunning(false);
                                        }
                                        ((Application) getApplicationContext()).unregisterActivityLifecycleCallbacks(this);

                                    }
                                });
                    }

                    @Override
                    public void onError(DownloadError downloadError) {
                        // On download failure a statistic is sent and the video is never
                        // started, so the close button is shown at once.
                        StatisticsReporter.reportStatistic(60200, adSlotConfig, DMPortraitADActivity.this);
                        closeButton.setVisibility(View.VISIBLE);
                    }
                });
    }
    /**
     * Picks the icon from the current music stream volume, where 0 or less shows the mute icon.
     * Later changes arrive through onVolumeChanged.
     */
    private void updateMuteIcon() {
        if (audioManager == null) {
            return;
        }
        int nCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (nCurrentVolume <= 0) {
            muteImage.setImageResource(R.drawable.domob_vedio_ver_mute);
        } else {
            muteImage.setImageResource(R.drawable.domob_vedio_ver_no_mute);
        }
    }
    private void findViews(){
        showVideoLayout = findViewById(R.id.rela_show_video);
        videoView = findViewById(R.id.video_ver);
        muteLayout = findViewById(R.id.lea_mute);
        finishLayout = findViewById(R.id.lea_finish);
        muteImage = findViewById(R.id.img_mute_controller);
        countdownBar = findViewById(R.id.pb_count_time);
        // The countdown mode is set before any progress or text is written to the bar.
        countdownBar.setProgressType(DomobCricleProgressBar.ProgressType.COUNT_BACK);
        getRewardText = findViewById(R.id.tv_get_reward);
        appOpenTipText = findViewById(R.id.tv_app_open_tip);
        adsLogoImage = findViewById(R.id.image_ads_logo);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        openText = findViewById(R.id.tv_open);
        finishTitleText = findViewById(R.id.tv_finish_title);
        finishContentText = findViewById(R.id.tv_finish_content);
        finishOpenText = findViewById(R.id.tv_finish_open);
        adsFinishLogo = findViewById(R.id.img_ads_finish_logo);
        closeButton = findViewById(R.id.img_close);
        bottomLayout = findViewById(R.id.lea_bottom);
    }
    /**
     * isClickFinishBtn chooses which landing trackers fire on return. If either URL is empty,
     * error 50004 is reported and nothing opens, but the callback below is still registered;
     * landingOpened stays false, so it only unregisters on destroy.
     */
    public void openLandingPage(final boolean isClickFinishBtn) {
        final String actionUrl = rewardBean.actionUrl;
        final String failSafeUrl = rewardBean.failSafeUrl;
        if (TextUtils.isEmpty(actionUrl) || TextUtils.isEmpty(failSafeUrl)) {
            Logger.error(String.format(
                    "jump to landingPage params error, context= %s, actionUrl= %s, failSafeUrl= %s",
                    this, actionUrl, failSafeUrl),
                    50004, SdkContext.getInstance().getAppId(), 5);
            ReportUtils.reportError(adSlotConfig,this, 5, 50004);
        } else {
            try {
                // http/HTTP links that are not .apk files open in the in-app DMAdActivity.
                if ((actionUrl.startsWith("http") || actionUrl.startsWith("HTTP")) && !actionUrl.endsWith(".apk")) {
                    // 跳转WebView
                    Intent intent = new Intent(this, DMAdActivity.class);
                    // DMAdActivity receives the link under the "url" extra.
                    intent.putExtra("url", actionUrl);
                    startActivity(intent);
                    // Set only after startActivity returns, so a launch that throws goes to the
                    // catch with the flag unchanged.
                    landingOpened = true;
                } else {
                    // 跳转默认浏览器
                    Intent urlintent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
                    // Any link that does not start with http or HTTP, or that ends with ".apk",
                    // goes to ACTION_VIEW with a new task.
                    urlintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(urlintent);
                    landingOpened = true;
                }

            } catch (Exception e) {
                // 打开失败,尝试使用failSafeUrl
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(failSafeUrl));
                // startActivity throws when no app can handle the intent; if failSafeUrl also
                // fails, error 50006 is logged and landingOpened stays false.
                try {
                    startActivity(intent);
                    landingOpened = true;
                } catch (Exception e1) {
                    Logger.error(String.format("jump to landingPage cause exception, info: %s",e1.toString()),
                            50006, SdkContext.getInstance().getAppId(), 5);
                }

            }
        }
        ((Application) getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    // 0 until the first pause is recorded while a landing page is open.
                    long pausedTime;

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Every call to openLandingPage registers a new callback, and it is
                        // removed only when this screen is destroyed.
                        if (landingOpened && activity == DMPortraitADActivity.this) {
                            long resumedTime = System.currentTimeMillis();
                            // 本次onResume时间减去上次onPause时间
                            long delayTime = resumedTime - pausedTime;
                            // For example, a pause at 10000 ms and a resume at 13500 ms give 3500,
                            // so the landing is tracked and the screen finishes; a resume at 11500
                            // gives 1500, nothing happens, and the flag stays set for the next
                            // pause.
                            if (delayTime > 2000) {
                                // TrackLanding
                                if (isClickFinishBtn) {
                                    if(!TextUtils.isEmpty(rewardBean.finishLandingTrackers)&&UrlUtils.parseUrl(rewardBean.finishLandingTrackers) != null){
                                        adTracker.trackLanding(UrlUtils.parseUrl(rewardBean.finishLandingTrackers));
                                    }
                                } else {
                                    if(!TextUtils.isEmpty(rewardBean.landingTrackers)&&UrlUtils.parseUrl(rewardBean.landingTrackers) != null){
                                        adTracker.trackLanding(UrlUtils.parseUrl(rewardBean.landingTrackers));
                                    }
                                }
                                // Reports 16 and then 13, the same codes used on completion and on
                                // close.
                                ReportUtils.reportEvent(adSlotConfig, activity, 16);
                                // Cleared before finish so that a later resume does not repeat the
                                // tracking.
                                landingOpened = false;
                                ReportUtils.reportEvent(adSlotConfig, activity, 13);
                                RewardCache.getInstance().remove(rewardBean);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        // 记录下onPause时间
                        if (landingOpened && activity == DMPortraitADActivity.this) {
                            // The pause time is only recorded while a landing page is open. This
                            // keeps the delay measured from this screen leaving for the landing
                            // page.
                            pausedTime = System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // Only this screen's destruction removes the callback.
                        if (activity == DMPortraitADActivity.this) {
                            ((Application) getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
                        }
                    }
                });
    }
    /**
     * Called by VolumeController's receiver with the current music volume. The icon follows the
     * value, and the same value is written back to the stream.
     */
    @Override
    public void onVolumeChanged(int volume) {
        // 根据音量更新静音图标并设置音量
        if (volume <= 0) {
            muteImage.setImageResource(R.drawable.domob_vedio_ver_mute);
        } else {
            muteImage.setImageResource(R.drawable.domob_vedio_ver_no_mute);
        }
        // Flags 0 show no volume UI and play no sound.
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                volume,
                0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            // Reports event 13 and then closes the screen.
            ReportUtils.reportEvent(adSlotConfig,this, 13);
            finish();
        }else if (id == R.id.lea_mute){
            // A volume above 0 is set to 0. Otherwise, including -1 when there is no AudioManager,
            // it is set to 6. The change also sends a volume broadcast that reaches
            // onVolumeChanged.
            int nCurrentVolume = volumeController.getVolume();
            if (nCurrentVolume > 0) {
                muteImage.setImageResource(R.drawable.domob_vedio_ver_mute);
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        0,
                        0);
            } else {
                muteImage.setImageResource(R.drawable.domob_vedio_ver_no_mute);
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        6,
                        0);
            }
        }else if(id == R.id.tv_get_reward || id == R.id.rela_show_video ||
                id == R.id.video_ver || id == R.id.lea_bottom||
                id == R.id.tv_open || id == R.id.tv_finish_open){
            // Click trackers fire only on the first tap; event 12 and the landing page follow on
            // every tap.
            if(!adClicked && !TextUtils.isEmpty(rewardBean.clickTrackers)&&UrlUtils.parseUrl(rewardBean.clickTrackers) != null){
                adTracker.trackClick(UrlUtils.parseUrl(rewardBean.clickTrackers));
            }
            ReportUtils.reportEvent(adSlotConfig,this,12);
            adClicked = true;
            // Only the end card's open button passes true, which selects the finish landing
            // trackers.
            openLandingPage(id == R.id.tv_finish_open);

        }
    }

    /**
     * 进度handler
     */
    static class ProgressHandler extends Handler{
        /**
         * If the constructor gets a null bar, both fields stay unset.
         */
        private DomobCricleProgressBar progressBar;
        private long durationMs;

        public ProgressHandler(DomobCricleProgressBar progressBar,long durationMs){
            if(progressBar!=null){
                this.progressBar = progressBar;
                this.durationMs = durationMs;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                // msg.what carries the playback position in ms. For example, duration 15000 gives
                // step 150, and position 3000 gives progress 100-20=80 and text
                // (15000-3000)/1000=12.
                long step = durationMs / 100;
                progressBar.setProgress((int) (100 - msg.what / step));
                progressBar.setText(String.valueOf((durationMs - msg.what) / 1000));
            }
        }
    }
    /**
     * Polls the video position every 500 ms and sends it to the handler as the message's what
     * value. running is volatile so that setRunning from the main thread is seen by the loop.
     */
    static class PlaybackThread extends Thread{
        private VideoView videoView;
        private volatile boolean running = true;
        private ProgressHandler progressHandler;

        public PlaybackThread(VideoView videoView,ProgressHandler progressHandler) {
            this.progressHandler = progressHandler;
           this.videoView = videoView;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            super.run();
            while (running) {
                try {
                    int currentPosition = videoView.getCurrentPosition();
                    // An empty message is enough, since the position travels in the what field.
                    progressHandler.sendEmptyMessage(currentPosition);
                    sleep(500);
                } catch (InterruptedException e) {
                    Logger.error("video playback error",10012, SdkContext.getInstance().getAppId(),1);
                    break ;
                }
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // unregister also clears the listener, which is why onResume sets it again before
        // registering.
        volumeController.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        volumeController.setListener(this);
        volumeController.register();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The user can only leave with the close button, which appears
        // after the video ends or a failed material download, or by opening the ad.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Toast.makeText(this, "视频结束或点击广告打开APP才能领取奖励", Toast.LENGTH_LONG).show();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

}
