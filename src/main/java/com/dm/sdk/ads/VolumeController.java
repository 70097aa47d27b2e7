/*
 * Relays changes of the music stream volume to one listener through a broadcast receiver
 * registered on the given context. register does nothing when already registered. unregister
 * removes the receiver and clears the listener, so a caller must set the listener again before the
 * next register. The receiver holds the controller only weakly and reports the current volume read
 * from AudioManager, skipping the report when none is available.
 */
package com.dm.sdk.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

/**
 * 音量改变监听
 */
public final class VolumeController {

    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered.
     */
    private boolean registered = false;
    private Context context;
    private VolumeListener listener;
    private AudioManager audioManager;
    private VolumeChangeReceiver receiver;

    public VolumeController(Context context) {
        this.context = context;
        // The AudioManager is taken from the application context, while the receiver is registered
        // on the context passed in.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    // 获取当前系统音量
    public int getVolume() {
        // Returns -1 when no AudioManager exists, and the receiver skips negative values.
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            return -1;
        }
    }

    // 设置音量监听
    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public VolumeListener getListener() {
        return listener;
    }

    /**
     * Creates a new receiver unless one is registered already; unregister removes it.
     */
    public void register() {
        if (registered) {
            return;
        }
        receiver = new VolumeChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        // This matches the system volume-change broadcast action by its string name.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void unregister() {
        if (registered) {
            try {
                // If unregistering throws, the listener and the registered flag are left as they
                // were.
                context.unregisterReceiver(receiver);
                listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, holding only a weak reference, so the receiver keeps no strong reference to its
     * controller.
     */
    private static class VolumeChangeReceiver extends BroadcastReceiver {
        private WeakReference<VolumeController> volumeControllerRef;

        public VolumeChangeReceiver(VolumeController volumeController) {
            volumeControllerRef = new WeakReference<>(volumeController);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only music stream changes pass; other streams, and broadcasts without the stream
            // extra (which defaults to -1), are ignored.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                VolumeController volumeController = volumeControllerRef.get();
                if (volumeController != null) {
                    VolumeListener listener = volumeController.getListener();
                    if (listener != null) {
                        int currentVolume = volumeController.getVolume();
                        // The -1 returned when there is no AudioManager is not passed on.
                        if (currentVolume >= 0) {
                            listener.onVolumeChanged(currentVolume);
                        }
                    }
                }
            }
        }
    }

    public interface VolumeListener {
        void onVolumeChanged(int currentVolume);
    }
}
