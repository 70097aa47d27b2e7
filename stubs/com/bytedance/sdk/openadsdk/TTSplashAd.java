/*
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): a loaded splash ad. Its view
 * reports onAdShow once it is shown in a window, onAdClicked when clicked and onAdTimeOver when
 * its countdown ends.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.CountdownAdView;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    // The stand-in serves landing-page ads only, no app downloads.
    private final int interactionType = TTAdConstant.INTERACTION_TYPE_BROWSER;
    private final CountdownAdView splashView;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        splashView = new CountdownAdView(context, new CountdownAdView.Listener() {
            @Override
            public void onShown(CountdownAdView view) {
                listener.onAdShow(view, interactionType);
            }

            @Override
            public void onClicked(CountdownAdView view) {
                listener.onAdClicked(view, interactionType);
            }

            @Override
            public void onTick(long millisLeft) {
            }

            @Override
            public void onFinished(CountdownAdView view) {
                listener.onAdTimeOver();
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
