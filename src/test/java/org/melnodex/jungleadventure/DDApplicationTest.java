/*
 * Tests how the started DDApplication handles what Android reports back: permission results and
 * key presses. Each step hands onRequestPermissionsResult a different grant pattern and checks
 * which dialog, toast or settings page follows. The key test reads the script lines through
 * AppTestBase.script() to see which presses reach the game.
 */
package org.melnodex.jungleadventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The answers Android gives the started app: permission results and keys. */
public class DDApplicationTest extends AppTestBase {

    /**
     * The same four permissions, in the same order, that js_call_reqPermission asks for, so the
     * result arrays line up with them by index.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void permissionAnswers() {
        // With all four granted, neither a dialog nor a toast appears.
        app.onRequestPermissionsResult(1002, ASKED, new int[]{GRANTED, GRANTED, GRANTED, GRANTED});
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getLatestToast());

        // Phone state denied: the dialog, no toast.
        app.onRequestPermissionsResult(1002, ASKED, new int[]{DENIED, GRANTED, GRANTED, GRANTED});
        ShadowLooper.idleMainLooper();
        // A denied READ_PHONE_STATE brings up the dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());

        // Phone state granted, another one denied: the toast.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // READ_PHONE_STATE is also granted to the application itself before the next answer is
        // given.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.onRequestPermissionsResult(1002, ASKED, new int[]{GRANTED, DENIED, GRANTED, GRANTED});
        // With the phone permission granted and storage denied, a toast appears instead of the
        // dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("权限被禁"));

        // An empty answer: the toast and this app's settings page.
        app.onRequestPermissionsResult(1002, new String[0], new int[0]);
        // An empty answer counts as missing permissions: a toast and this app's details page in
        // the settings.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void keys() {
        // HOME is consumed, returning true, but is not passed on as "keyDown 3".
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(script().contains("keyDown 3"));
        // No downloaded app waits to be installed, so BACK goes to the game view.
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // BACK reaches the script as "keyDown 4".
        assertTrue(script().contains("keyDown 4"));
    }
}
