/*
 * Stand-in for the DuoMeng SDK's video view (the ad SDK is not rebuilt here): a plain VideoView.
 */
package com.dm.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class DomobVideoView extends VideoView {

    public DomobVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
