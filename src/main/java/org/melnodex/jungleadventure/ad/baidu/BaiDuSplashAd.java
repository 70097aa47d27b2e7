/*
 * Shows a splash ad through the SDK and relays its callbacks to the DDSplashAdListener, tagged
 * with the BAIDU channel. initAd stores the code id and calls load at once. load clears the
 * container, makes the splash view visible and constructs the SDK object, so play has nothing left
 * to do.
 */
package org.melnodex.jungleadventure.ad.baidu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.j;
import com.baidu.mobads.l;

import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDSplashAdBase;
import org.melnodex.jungleadventure.ad.DDSplashAdListener;

public class BaiDuSplashAd extends DDSplashAdBase implements l {	
	public BaiDuSplashAd(Context context, View view, FrameLayout splashContainer, DDSplashAdListener listener) {
		super(context, view, splashContainer, listener);
		this.channel = DDAdChannel.BAIDU;
	}

	@Override
	protected void initAd(String appId, String codeId) {
		this.codeId = codeId;
		load();
	}

	@Override
	protected void load() {
		// Clearing the container first stops an earlier ad's views from staying under the new one.
		mSplashContainer.removeAllViews();
		mSplashView.setVisibility(View.VISIBLE);
		// the SDK's splash ad loads and shows itself on construction
		new j(mainActive, mSplashContainer, this, codeId, true);
	}

	@Override
	protected void play() {
	}

	@Override
	public void onAdClick() {
		this.listener.onAdClicked(this.channel);
	}

	@Override
	public void onAdDismissed() {
		// Dismissal is reported as a time-over, the same as onLpClosed, so the listener cannot
		// tell the two apart.
		this.listener.onPlayTimeOver(this.channel);
	}

	@Override
	public void onAdFailed(String reason) {
		// Load failures always carry code 0 and the SDK's reason string.
		this.listener.onLoadError(this.channel, 0, reason);
	}

	@Override
	public void onAdPresent() {
		this.listener.onAdShow(this.channel);
	}

	@Override
	public void onLpClosed() {
		this.listener.onPlayTimeOver(this.channel);
	}
}
