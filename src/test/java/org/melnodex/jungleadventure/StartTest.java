/*
 * Checks the state the game activity from AppTestBase is in right after start-up. The game's GL
 * surface sits at the bottom of the main frame with a white splash layer over it, the screen is
 * kept on, and a request for four permissions has been made.
 */
package org.melnodex.jungleadventure;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void opensWithSplashAboveTheGameScreenOnAndPermissionsAsked() {
        FrameLayout frame = app.getMainFrameLayout();
        // A FrameLayout draws later children over earlier ones, so the surface at index 0 under
        // the splash at index 1 means the splash covers the game.
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        FrameLayout splash = (FrameLayout) frame.getChildAt(1);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // The cast expects the background to be a plain color; any other drawable throws
        // ClassCastException and fails the test.
        assertEquals(Color.WHITE, ((ColorDrawable) splash.getBackground()).getColor());
        ImageView banner = (ImageView) splash.getChildAt(0);
        // Robolectric's drawable shadow keeps the resource id the drawable was made from, so this
        // checks which image is shown, not just that one is set.
        assertEquals(R.drawable.splash_banner, shadowOf(banner.getDrawable()).getCreatedFromResId());

        // The window flags form a bit set; the mask tests only the keep-screen-on bit, and other
        // flags may be set as well.
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        assertEquals(1002, request.requestCode);
        // assertArrayEquals compares element by element, so both the permissions and their order
        // must match the last request.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
    }
}
