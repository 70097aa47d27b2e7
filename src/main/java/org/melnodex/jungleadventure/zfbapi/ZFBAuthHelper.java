package org.melnodex.jungleadventure.zfbapi;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.JniMsgManager;
import org.json.JSONObject;
import org.melnodex.jungleadventure.DDApplication;

/**
 * Alipay account authorisation through the Alipay SDK. init must run first (DDApplication.initSdks
 * calls it), since the task needs the activity it keeps.
 */
public class ZFBAuthHelper {

    // The scheme Alipay returns to after the authorisation (a placeholder, like the ad app ids).
    private static final String SCHEME = "YOUR_ZFB_SCHEME";

    private static ZFBAuthHelper mInstance = null;
    private Activity mainActive = null;

    public static ZFBAuthHelper getInstance() {
        if(mInstance == null) {
            mInstance = new ZFBAuthHelper();
        }
        return mInstance;
    }

    public void init(Activity activity) {
        mainActive = activity;
    }

    /**
     * Without the Alipay app the SDK falls back to its H5 page. The result code, memo and
     * auth_code reach the script as adsMgr.onZfbAuthCallBack(code,"memo","auth_code").
     */
    public void authV2(String authenticationHostUrl) {
        Map<String, String> bizParams = new HashMap<>();
        bizParams.put("url", authenticationHostUrl);

        OpenAuthTask task = new OpenAuthTask(mainActive);
        task.execute(SCHEME, OpenAuthTask.BizType.AccountAuth, bizParams, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String memo, Bundle bundle) {
                String authCode = bundle == null ? null : bundle.getString("auth_code");
                DDApplication.showDebugText("支付宝授权", String.format("resultCode:%d memo:%s auth_code:%s", resultCode, memo, authCode));
                // JSONObject.quote gives a quoted and escaped string the script can read.
                JniMsgManager.doJs("adsMgr.onZfbAuthCallBack(" + resultCode + "," + JSONObject.quote(memo) + "," + JSONObject.quote(authCode) + ");");
            }
        }, true);
    }
}
