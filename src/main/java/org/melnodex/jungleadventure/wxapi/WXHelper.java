package org.melnodex.jungleadventure.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.melnodex.jungleadventure.DDApplication;

/**
 * WeChat login and sharing through the WeChat Open SDK. init must run first (DDApplication.initSdks
 * calls it), since the static calls use the api it creates.
 */
public class WXHelper {

    // The WeChat app id (a placeholder, like the ad app ids).
    private static final String APP_ID = "YOUR_WX_APP_ID";

    private static WXHelper mInstance = null;
    private IWXAPI api = null;

    public static WXHelper getInstance() {
        if(mInstance == null) {
            mInstance = new WXHelper();
        }
        return mInstance;
    }

    public void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        boolean registered = api.registerApp(APP_ID);
        DDApplication.showDebugText("微信", String.format("注册APPID %s 结果:%b", APP_ID, registered));
    }

    public static void wechatOauth(String scope, String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        boolean sent = getInstance().api.sendReq(req);
        DDApplication.showDebugText("微信授权", String.format("scope:%s state:%s 结果:%b", req.scope, req.state, sent));
    }

    /**
     * params is the script's JSON object with title, description and url; type 1 shares to
     * moments, 0 to a chat.
     */
    public static void shareToWechat(String params, int type) {
        JSONObject json;
        try {
            json = new JSONObject(params);
        } catch (JSONException e) {
            DDApplication.showDebugText("微信分享", "参数错误 " + params);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = json.optString("url");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = json.optString("title");
        msg.description = json.optString("description");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean sent = getInstance().api.sendReq(req);
        DDApplication.showDebugText("微信分享", String.format("title:%s description:%s url:%s scene:%d 结果:%b",
                msg.title, msg.description, webpage.webpageUrl, req.scene, sent));
    }
}
