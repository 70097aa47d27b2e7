/*
 * Holds one process-wide helper for the customer-service chat library. init stores the application
 * and starts SDK initialisation, whose callback records success. loginServer pushes the player's
 * profile and marks the user logged in, and startChat opens a chat only after both steps have
 * happened. The helper registers itself for chat activity callbacks, which mostly write debug text
 * and, on serving status changes, pass a label to the chat screen. init must run before
 * loginServer and startChat, because both use mainActive.
 */
package org.melnodex.jungleadventure.chat;

import com.v5kf.client.lib.a.c;
import com.v5kf.client.lib.b.g;
import com.v5kf.client.lib.h;
import com.v5kf.client.lib.i;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.b.b;

import org.melnodex.jungleadventure.DDApplication;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatHelper implements b {

	private DDApplication mainActive = null;
	private static ChatHelper mInstance;
	private boolean isInitSuccess = false;
	private boolean isLogin = false;
	
	/**
	 * The instance is created lazily on the first call, with no synchronisation, so that first
	 * call should come from a single thread.
	 */
	public static ChatHelper getInstance() {
		if(mInstance == null) {
			mInstance = new ChatHelper();
		}
		return mInstance;
	}
	
	public void init(DDApplication _mainActive) {
		mainActive = _mainActive;
   		i.a = "org.melnodex.jungleadventure.fileprovider";
		h.a(mainActive, "YOUR_V5_SITE_ID", "YOUR_V5_APP_KEY", new c() {
			@Override
			public void onFailure(String response) {
				DDApplication.showDebugText("V5客服", "V5ClientAgent.init(): "+response);
				// The result arrives asynchronously. isInitSuccess stays false until onSuccess
				// runs, and startChat returns 101 until then.
				isInitSuccess = false;
			}
			@Override
			public void onSuccess(String response) {
				DDApplication.showDebugText("V5客服", "V5ClientAgent.init(): "+response);
				isInitSuccess = true;
			}
		});
	}
	
	public void loginServer(String _userName, String _userId, String _name, int _level, String _qq, String _wechat, String _phone, int _isRealName, String _superior) {
		DDApplication.showDebugText("V5", "登录服务 userId: " + _userId);
    	i mV5ClientAgent = i.a(mainActive);
        // 关闭聊天界面用户评价窗口
        i.j = true;
        // 设置输入时间间隔
        i.e_3 = 20000;
        // 设置是否需要重连
        mV5ClientAgent.b(true);
        // 设置超时时间(重连时)
        mV5ClientAgent.d(30000);
        // 设置调试模式
        mV5ClientAgent.a(false);
        
        //用户名
        mV5ClientAgent.c(_userName);
        //用户性别 0男 1女 2未知
        mV5ClientAgent.a(0);
        //用户昵称
        mV5ClientAgent.d(_name);
        //用户id号
        mV5ClientAgent.f(_userId);
        
        // 用户来源 0 默认 1来自公众号
        mV5ClientAgent.c(0);
        JSONObject fromwhere = new JSONObject();
        try {
        	fromwhere.put("language", "zh-cn");
        	fromwhere.put("gender", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mV5ClientAgent.a(fromwhere);

        
         JSONObject userInfo = new JSONObject();
        try {
        	userInfo.put("用户名", _userName);
        	userInfo.put("等级", _level);
        	// _phone, _qq, _wechat and _superior must be non-null, because isEmpty is called on
        	// each of them. An empty value is replaced by a fixed placeholder text.
        	userInfo.put("电话", _phone.isEmpty() ? "未绑定" : _phone);
        	userInfo.put("QQ", _qq.isEmpty() ? "未设置" : _qq);
        	userInfo.put("微信", _wechat.isEmpty() ? "未设置" : _wechat);
        	// Only the value 1 counts as real-name verified; 0 or any other number is shown as not
        	// verified.
        	userInfo.put("是否实名", _isRealName==1 ? "已实名" : "未实名");
        	userInfo.put("上级", _superior.isEmpty() ? "未绑定" : _superior);
        	userInfo.put("设备", "Android");        
        	userInfo.put("渠道", mainActive.getChannel());         	
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mV5ClientAgent.b(userInfo);
        
        i.a(mainActive).n();
        // isLogin is set regardless of any server response, so it only records that this method
        // ran.
        isLogin = true;
	}
	
	public int startChat() {
		DDApplication.showDebugText("V5", "启动会话");
		// Returns 101 when initialisation has not succeeded and 102 when loginServer has not run.
		// Otherwise it returns 1 after handing this helper and the application to the library.
		if(!isInitSuccess) {
			DDApplication.showDebugText("V5", "启动会话 失败  初始错误");
			return 101;
		}
		if(!isLogin) {
			DDApplication.showDebugText("V5", "启动会话 失败  没有登陆");
			return 102;
		}
		h.a().a(this);
		h.a().a(mainActive);
		return 1;
	}

	public void quitService() {
		if(isLogin) {
		}
	}
	
	public void onStart() {
	}
	
	public void onStop() {
		
	}
	
	public void onDestroy() {
		
	}

	@Override
	public void onChatActivityConnect(ClientChatActivity activity) {
		DDApplication.showDebugText("V5", "会话 连接成功");
	}

	@Override
	public void onChatActivityCreate(ClientChatActivity activity) {
		DDApplication.showDebugText("V5", "会话 创建");
	}

	@Override
	public void onChatActivityDestroy(ClientChatActivity activity) {
		DDApplication.showDebugText("V5", "会话 销毁");
	}

	@Override
	public void onChatActivityReceiveMessage(ClientChatActivity activity, g message) {
		DDApplication.showDebugText("V5", "会话 收到新消息 <onChatActivityReceiveMessage> " + message.a(mainActive));
	}

	@Override
	public void onChatActivityServingStatusChange(ClientChatActivity activity, h.c servingStatus) {
		// Robot, queue and in-trust statuses share one fixed label, and the worker status builds
		// its label from i.a(mainActive).w(). Any other status leaves the screen unchanged.
		switch (servingStatus) {
		case clientServingStatusRobot:
        case clientServingStatusQueue:
        case clientServingStatusInTrust:
        	activity.b("酋长助理");
			break;
		case clientServingStatusWorker:
        	activity.b(i.a(mainActive).w() + "为您服务");
        	break;
		default:
			break;
		}
	}

	@Override
	public void onChatActivityStart(ClientChatActivity activity) {
		DDApplication.showDebugText("V5", "会话 开始");
	}

	@Override
	public void onChatActivityStop(ClientChatActivity activity) {
		DDApplication.showDebugText("V5", "会话 停止");
	}
}
