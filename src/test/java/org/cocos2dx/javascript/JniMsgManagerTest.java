/*
 * Tests the static js_call_ bridge methods of JniMsgManager on the DDApplication that AppTestBase
 * starts before each test. Each test makes a bridge call and checks its effect through
 * Robolectric: return values, the clipboard, permission requests, dialogs and started activities,
 * log lines, toasts, the MediaStore insert and the script lines that script() returns. The WeChat
 * and Alipay tests call js_call_initSdks first, because WXHelper and ZFBAuthHelper work only on
 * what their init set up.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.sdk.app.H5OpenAuthActivity;
import com.baidu.mobads.c_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.melnodex.jungleadventure.AppTestBase;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The script's bridge calls, made on the started app as the script makes them. */
public class JniMsgManagerTest extends AppTestBase {

    @Test
    public void getChannel() {
        // The channel the bridge reports to the script is expected to be 1.
        assertEquals(1, JniMsgManager.js_call_getChannel());
    }

    @Test
    public void checkEmulator() {
        // With Robolectric's own fingerprint, mode 3 does not report an emulator.
        assertFalse(JniMsgManager.js_call_checkEmulator(3));
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        assertFalse(JniMsgManager.js_call_checkEmulator(1));
        assertFalse(JniMsgManager.js_call_checkEmulator(2));
        // With a generic sdk_gphone fingerprint, mode 3 is the only one of modes 1 to 4 that
        // answers true.
        assertTrue(JniMsgManager.js_call_checkEmulator(3));
        assertFalse(JniMsgManager.js_call_checkEmulator(4));
    }

    @Test
    public void copytoclipboard() {
        assertTrue(JniMsgManager.js_call_copytoclipboard("邀请码 A1"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 A1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deviceIdPermission() {
        // The permission check follows the actual grant state, so it turns true only once
        // READ_PHONE_STATE is granted to the application.
        assertFalse(JniMsgManager.js_call_have_getdeviceid_permission());
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(JniMsgManager.js_call_have_getdeviceid_permission());

        JniMsgManager.js_call_request_getdeviceid_permission();
        // The request shows a dialog, and its positive button is expected to open this app's
        // details page in the system settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void getDeviceId() {
        String id = JniMsgManager.js_call_getDeviceId();
        // The id is not empty and stays the same across calls.
        assertFalse(id.isEmpty());
        assertEquals(id, JniMsgManager.js_call_getDeviceId());
    }

    @Test
    public void reqPermission() {
        // The started app may already have asked for permissions, so the test keeps that request
        // and checks that the call makes a new one.
        ShadowActivity.PermissionsRequest atStart = shadowOf(app).getLastRequestedPermission();
        JniMsgManager.js_call_reqPermission();
        ShadowActivity.PermissionsRequest asked = shadowOf(app).getLastRequestedPermission();
        assertNotSame(atStart, asked);
        // The four permissions are asked together, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, asked.requestedPermissions);
    }

    @Test
    public void initSdks() {
        // The three ids are passed in this order, and the first one is the id read back below.
        JniMsgManager.js_call_initSdks("bd-app", "pangle-app", "gdt-app");
        ShadowLooper.idleMainLooper();
        assertEquals("bd-app", c_2.getAppId());
        // The first line under the JLibrary tag names this app's package.
        assertEquals("InitEntry " + app.getPackageName(), ShadowLog.getLogsForTag("JLibrary").get(0).msg);
        // The WeChat SDK was asked to register the app; with no WeChat installed it declines.
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "register app failed"));
    }

    @Test
    public void hideSplash() {
        // The splash layer is visible right after start and hidden only once the call's work has
        // run on the main looper.
        View splash = splashLayer(app.getMainFrameLayout());
        assertEquals(View.VISIBLE, splash.getVisibility());
        JniMsgManager.js_call_hideSplash();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    @Config(shadows = ShadowFileImageDecoder.class)
    public void saveToPhotoalbum() throws Exception {
        // An 8 by 8 JPEG in the cache directory stands for a screenshot the script wants saved.
        File picture = new File(app.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        JniMsgManager.js_call_saveToPhotoalbum(picture.getAbsolutePath());
        ShadowLooper.idleMainLooper();

        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(picture)) {
            assertEquals(4, in.read(head));
        }
        // After saving, the file begins with the PNG signature, so it was rewritten as PNG in
        // place.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        // The picture is inserted into the external images collection of MediaStore.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        // The toast names the saved picture as clzt followed by fourteen digits.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("clzt\\d{14}已经保存到相册"));

        // A file that is no picture is left as it is, and the failure is shown.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // With invalid image data no longer allowed, decoding this text file fails.
        File text = new File(app.getCacheDir(), "note.txt");
        Files.write(text.toPath(), "note".getBytes());
        JniMsgManager.js_call_saveToPhotoalbum(text.getAbsolutePath());
        ShadowLooper.idleMainLooper();
        assertEquals("note", new String(Files.readAllBytes(text.toPath())));
        assertEquals("保存到相册失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatOauthAndShare() {
        JniMsgManager.js_call_initSdks("bd-app", "pangle-app", "gdt-app");
        // The two calls run inside debugText so the lines DDApplication.showDebugText prints can
        // be checked.
        String debug = debugText(new Runnable() {
            @Override
            public void run() {
                JniMsgManager.js_call_wechatOauth("snsapi_userinfo", "login-7");
                JniMsgManager.js_call_wechatShare("{\"title\":\"丛林\",\"description\":\"来玩\",\"url\":\"https://example.com/p?a=1\"}", 1);
            }
        });
        // The SDK got both requests and answers false, as it does with no WeChat installed.
        assertTrue(debug, debug.contains("[微信授权]:  scope:snsapi_userinfo state:login-7 结果:false"));
        // Type 1 becomes scene 1 in the request, and the JSON fields arrive as title, description
        // and url unchanged.
        assertTrue(debug, debug.contains("[微信分享]:  title:丛林 description:来玩 url:https://example.com/p?a=1 scene:1 结果:false"));
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed"));
    }

    @Test
    public void zfbOauth() {
        JniMsgManager.js_call_initSdks("bd-app", "pangle-app", "gdt-app");
        // The SDK refuses a request within 3 s of its clock's start, so the clock is moved on.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // An authorisation URL of the kind the script passes, with auth_type, app_id, scope and
        // state.
        String url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=1&scope=auth_user&state=s";
        JniMsgManager.js_call_zfbOauth(url);
        // No Alipay app here: the SDK opens its authorisation page for the URL.
        Intent page = shadowOf(app).getNextStartedActivity();
        // With no Alipay app installed, the started activity is the SDK's H5 authorisation page.
        assertEquals(H5OpenAuthActivity.class.getName(), page.getComponent().getClassName());
        // The URL sits in the page's "url" extra encoded twice, so it is decoded twice before the
        // check.
        assertTrue(Uri.decode(Uri.decode(page.getStringExtra("url"))).contains(url));
        // No callback has reached the script yet; that happens only once the task reports a
        // result.
        assertTrue(script().isEmpty());

        // A second request at once: the SDK answers that it repeats one, and the script hears it.
        JniMsgManager.js_call_zfbOauth(url);
        // The empty third argument is how a missing auth_code arrives, since JSONObject.quote
        // turns null into an empty quoted string.
        assertEquals(Arrays.asList("adsMgr.onZfbAuthCallBack(5000,\"3s 内重复支付\",\"\");"), script());
    }

    /**
     * Finds the splash as the first child group of the main frame whose own first child is an
     * ImageView, and fails the test if there is none.
     */
    private static View splashLayer(FrameLayout frame) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof ImageView) {
                return child;
            }
        }
        throw new AssertionError("no splash layer");
    }

    /**
     * Robolectric's legacy image decoder has no entry for the file descriptor that
     * MediaStore.Images.Media.insertImage hands it at SDK 35; this one reads the file as a stream.
     */
    @Implements(ImageDecoder.class)
    public static class ShadowFileImageDecoder extends ShadowImageDecoder {
        /**
         * Reads the descriptor as a stream in 8192-byte chunks, which the decoder shadow already
         * supports.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], source);
        }
    }

    /**
     * Matches the start of a message under the given tag, not any part of it.
     */
    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /** What DDApplication.showDebugText printed while the calls ran. */
    private static String debugText(Runnable calls) {
        // System.out is restored in finally, so a failing call cannot leave later tests printing
        // into the buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 make sure the Chinese debug labels arrive complete in the buffer.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            calls.run();
        } finally {
            System.setOut(console);
        }
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }
}
