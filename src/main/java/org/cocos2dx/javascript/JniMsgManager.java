/*
 * Bridges calls from the game's JavaScript layer into Android code, and sends script back the
 * other way through doJs. A single lazily created instance holds the Context passed to init, and
 * nearly every static js_call_ method reads it, casting it to Cocos2dxActivity or DDApplication,
 * so init must run with that activity before any bridge call. Each call either forwards to
 * WXHelper, ZFBAuthHelper, DDApplication or the ad managers, or queries an Android service such as
 * the clipboard or the permission state.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.snail.antifake.jni.EmulatorDetectUtil;

import org.cocos2dx.javascript.utils.DeviceHelper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.melnodex.jungleadventure.DDApplication;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdManager;
import org.melnodex.jungleadventure.ad.DDSplashAdManager;
import org.melnodex.jungleadventure.wxapi.WXHelper;
import org.melnodex.jungleadventure.zfbapi.ZFBAuthHelper;

public class JniMsgManager {

    /**
     * Set only by init. It stays null until then, so any js_call_ method that dereferences it
     * before init throws a NullPointerException.
     */
    private Context mainActive = null;

    private static JniMsgManager mInstance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static JniMsgManager getInstance(){
        if(mInstance==null)
            mInstance = new JniMsgManager();
        return mInstance;
    }

    public void init(Context context){
        mainActive = context;
    }


    public static Cocos2dxActivity getCocos2dxActivity() {

        // Returns null before init. It throws ClassCastException if init was given a context that
        // is not a Cocos2dxActivity.
        return (Cocos2dxActivity)getInstance().mainActive;
    }

    /**
     * The script is queued onto the GL thread rather than run on the caller's thread, so doJs
     * returns before jstext is evaluated.
     */
    public static void doJs(String jstext){
        getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jstext);
            }
        });
    }

    //检测模拟器
    public static boolean js_call_checkEmulator(int type){
        // Only type 3 runs the detection against the stored context. Types 1 and 2 return false,
        // and any other value also falls through to false.
        switch (type){
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return EmulatorDetectUtil.a(JniMsgManager.getInstance().mainActive);
        }

        return false;
    }

    /**
     * Requires mainActive to be a DDApplication. The system prompt appears only if one of the four
     * requested permissions is still missing.
     */
    public static void js_call_reqPermission(){
        ((DDApplication) getInstance().mainActive).requestPermission();
    }

    //获取渠道标识
    public static int js_call_getChannel(){
        // This is the value parsed in DDApplication.onCreate. It is 0 when parsing failed there.
        return ((DDApplication)JniMsgManager.getInstance().mainActive).getChannel();
    }
    //wechat
    public static void js_call_wechatOauth(String scope , String state){
        WXHelper.wechatOauth(scope,state);
    }
    //wechat
    public static void js_call_wechatShare(String params ,int type){
        WXHelper.shareToWechat(params,type);
    }
    public static void js_call_zfbOauth(String authenticationHostUrl){
        ZFBAuthHelper.getInstance().authV2(authenticationHostUrl);
    }

    public static  boolean js_call_copytoclipboard(String text ) {

        // The service lookup sits outside the try block, so a missing context fails here instead
        // of returning false.
        ClipboardManager clipM = (ClipboardManager) JniMsgManager.getInstance().mainActive.getSystemService(Context.CLIPBOARD_SERVICE);

        try {
            ClipData clipD = ClipData.newPlainText(null, text);
            clipM.setPrimaryClip(clipD);

            // Returns true only once setPrimaryClip returns without throwing. Any Exception is
            // swallowed, and the method returns false.
            return true;
        } catch (Exception e) {
        }

        return false;

    }

    public static boolean js_call_have_getdeviceid_permission(){

      // Only READ_PHONE_STATE is checked, even though requestPermission asks for four permissions.
      int code =  ContextCompat.checkSelfPermission(JniMsgManager.getInstance().mainActive, Manifest.permission.READ_PHONE_STATE);

      if(code==PackageManager.PERMISSION_GRANTED)
          return true;

      return false;
    }
    /**
     * Opens the dialog that leads to the app's settings page, not the system permission prompt.
     */
    public static void js_call_request_getdeviceid_permission(){
        DDApplication app = (DDApplication) getInstance().mainActive;
        app.showRequestPermission();
    }
    public static String js_call_getDeviceId(){
        // The ID is printed through showDebugText, which writes output only when the channel is 1.
        String deviceId = DeviceHelper.getOnlyID(JniMsgManager.getInstance().mainActive);
        DDApplication.showDebugText("设备ID",deviceId);
        return deviceId;
    }
    /**
     * The SDK setup inside initSdks is posted to the UI thread, so this call returns before setup
     * runs.
     */
    public static void js_call_initSdks(String bdAppId , String jmaoAppId, String ggAppId){
        DDApplication app = (DDApplication) getInstance().mainActive;
        app.initSdks(bdAppId,jmaoAppId,ggAppId);
    }

    public static void js_call_hideSplash(){
        DDApplication.hideSplash();
    }
    public static  void js_call_saveToPhotoalbum(String filePath){
        DDApplication app = (DDApplication) getInstance().mainActive;
        app.saveToPhotoalbum(filePath);
    }
    /**
     * This and the following ad calls forward unchanged to the ad manager singletons, keyed by
     * channelId and clientId.
     */
    public static void js_call_loadRewardVideoAd(int channelId,String clientId,String codeId){
        DDRewardVideoAdManager.getInstance().loadAdByChannelId(channelId,clientId,codeId);
    }
    public static void js_call_playRewardVideoAd(int channelId,String clientId,String codeId){
        DDRewardVideoAdManager.getInstance().playAdByChannelId(channelId,clientId,codeId);
    }
    public static boolean js_call_isLoadRewardVideoAd(int channelId,String clientId){
       return DDRewardVideoAdManager.getInstance().hasLoadedAdByChannelId(channelId,clientId);
    }
    public static void js_call_createRewardVideoAd(int channelId,String clientId,String codeId){
         DDRewardVideoAdManager.getInstance().createAdByChannelId(channelId,clientId,codeId);
    }
    public static void js_call_createAndShowSplashAd(int channelId,String clientId,String codeId){
        DDSplashAdManager.getInstance().createAdByChannelId(channelId,clientId,codeId);
    }



}
