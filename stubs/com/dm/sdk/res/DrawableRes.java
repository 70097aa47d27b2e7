/*
 * Stand-in for the DuoMeng SDK's table of drawable ids (the ad SDK is not rebuilt here): the
 * app's own mute icons of the SDK's screen.
 */
package com.dm.sdk.res;

import org.melnodex.jungleadventure.R;

public final class DrawableRes {

    public static final int domob_vedio_ver_mute = R.drawable.domob_vedio_ver_mute;
    public static final int domob_vedio_ver_no_mute = R.drawable.domob_vedio_ver_no_mute;
}
