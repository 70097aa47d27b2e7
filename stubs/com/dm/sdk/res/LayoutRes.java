/*
 * Stand-in for the DuoMeng SDK's table of layout ids (the ad SDK is not rebuilt here): the app's
 * own layout of the SDK's screen.
 */
package com.dm.sdk.res;

import org.melnodex.jungleadventure.R;

public final class LayoutRes {

    public static final int activity_dmportrait_ad = R.layout.activity_dmportrait_ad;
}
