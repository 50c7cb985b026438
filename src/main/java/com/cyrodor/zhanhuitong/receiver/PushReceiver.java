/*
 * Handles the push service's callbacks. After a successful bind it stores the returned user and
 * channel IDs through ConfigStore, then posts them to the client service URL along with the
 * device IMEI and any locally stored account. When a notification is clicked, its custom JSON is
 * parsed into PushContent: open_type chooses between a web page and an exhibition page, and
 * action_type chooses the page details. The tag and unbind callbacks do nothing, and plain
 * messages are only logged.
 */
package com.cyrodor.zhanhuitong.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.bean.BaiduInfo;
import com.cyrodor.zhanhuitong.bean.PushContent;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.core.ConfigStore;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.StringUtils;

import java.util.List;

public class PushReceiver extends FrontiaPushMessageReceiver {

	private static final String TAG = "PushReceiver";

	private ConfigStore configStore;

	/**
	 * Creates the store on first use; the store keeps no state, so one instance serves every
	 * callback.
	 */
	private ConfigStore getConfigStore() {

		if (configStore == null) {

			configStore = new ConfigStore();
		}
		return configStore;
	}

	/**
	 * 绑定请求的结果回调。绑定成功后保存并上传获取的channel id 和user id。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {

		// Any nonzero error code means binding failed, so nothing is stored or sent.
		if (errorCode == 0) {

			// Loads the saved settings first so that the push flags keep their values and only the
			// two IDs change; the stored province is already short, so it passes through
			// getProvince again unchanged.
			BaiduInfo baiduInfo = getConfigStore().loadBaiduInfo(context);

			baiduInfo.setUser_id(userId);
			baiduInfo.setChannel_id(channelId);

			getConfigStore().saveBaiduInfo(context, baiduInfo);

			// 注册推送ID
			registerPushIds(context, userId, channelId);
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onMessage(Context context, String message, String customContentString) {

		Log.e("tag-----onMessage", "PushReceiver-----onMessage");

	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {

		Log.e("tag-----onNotificationClicked", "PushReceiver-----onNotificationClicked");

		// new PushContentType(this) gives Gson the generic PushContent type.
		PushContent pushContent = JsonParser.fromJson(customContentString, new PushContentType(this));

		// An open_type of 1 opens a web page and 0 opens an exhibition page; any other value, or no
		// custom content at all, opens nothing.
		if (pushContent == null) {
			return;
		}
		if ("1".equals(pushContent.getOpen_type())) {

			openWebPage(context,title,pushContent);
		} else if ("0".equals(pushContent.getOpen_type())) {

			openExhibitionPage(context, pushContent, title, description);
		}
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
	}

	/**
	 * 解绑定的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}

	/**
	 * 打开网页
	 * 
	 * @param context
	 * @param title
	 *            通知的标题
	 * @param pushContent
	 *            推送的消息内容
	 */
	private void openWebPage(Context context, String title, PushContent pushContent) {

		Intent intent = new Intent(context, WebActivity.class);

		WebInfo webInfo = new WebInfo(title, pushContent.getUrl(), false);

		// Maps action_type to a page type: 1 gives 2, 2 gives 1, and any other value gives 4.
		if (pushContent.getAction_type().equals("1")) {

			webInfo.setPageType(2);
		} else if (pushContent.getAction_type().equals("2")) {

			webInfo.setPageType(1);
		} else {

			webInfo.setPageType(4);
		}
		intent.putExtra("WebInfo", webInfo);
		intent.putExtra("isType", true);
		// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver's
		// context rather than from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开展会页面
	 * 
	 * @param context
	 * @param pushContent
	 *            推送的消息内容
	 * @param title
	 *            通知的标题
	 * @param description
	 *            推送的通知的描述
	 */
	private void openExhibitionPage(Context context, PushContent pushContent, String title, String description) {

		Intent intent = null;
		// Only action type 3 is handled: it opens ExhibitionDetailsActivity with the pushed target
		// id as exhid, and every other number leaves intent null.
		int actionType = Integer.parseInt(pushContent.getAction_type());
		switch (actionType) {

		case 3: // 3：链接到展会详情
			intent = new Intent(context, ExhibitionDetailsActivity.class);
			intent.putExtra("exhid", pushContent.getTarget_id());
			break;
		}

		// 不支持的类型不打开页面
		if (intent == null) {
			return;
		}

		// The isType extra is set on both kinds of page opened from a notification.
		intent.putExtra("isType", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 注册推送ID
	 * 
	 * @param context
	 * @param userId
	 *            推送ID
	 * @param channelId
	 *            推送ID
	 */
	private void registerPushIds(final Context context, String userId, String channelId) {

		// The request always carries the method name, sys_type 2, both push IDs and the IMEI;
		// account fields are added only when a user is found.
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "apppush.updateimei");
		params.addBodyParameter("sys_type", "2");
		// 百度推送
		params.addBodyParameter("third_userid", userId);
		params.addBodyParameter("third_channelid", channelId);
		params.addBodyParameter("imei", StringUtils.getImei(context));

		try {
			// 当前的账号信息
			DbUtils db = DbUtils.create(context, "3158zhanhuitong");
			// Treats the first UserInfo row in the local database as the current account.
			UserInfo user = db.findFirst(UserInfo.class);

			if (user != null) {
				params.addBodyParameter("uid", String.valueOf(user.getUid()));
				params.addBodyParameter("access_token", user.getAccess_token());
				params.addBodyParameter("expires_in", String.valueOf(user.getExpires_in()));
			}
		} catch (DbException e) {

			// A database error is only logged, and the request is still sent, just without account
			// fields.
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}

		HttpUtils http = new HttpUtils();

		String url = context.getResources().getString(R.string.clientService);

		// The POST runs asynchronously through xUtils, and its result goes to PushBindCallback.
		http.send(HttpMethod.POST, url, params, new PushBindCallback(this));
	}

}
