/*
 * Base class for the app's screens: each instance registers itself with AppManager on creation and
 * removes itself on the back key or rebackClick. It offers shared helpers for the title bar, for
 * the loading, failed and progress overlays, for POST requests to the service address, and for
 * reading JSON replies by their "state" field. Subclasses must call initBaseViews or
 * initProgressViews after setting their content view, because the overlay fields stay null until
 * then. Login ends in handleLoginResult, which stores the user in the local database before
 * addUserParams reads it back for later requests.
 */
package com.cyrodor.zhanhuitong.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.activity.user.UserActivity;
import com.cyrodor.zhanhuitong.bean.BaiduInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bean.VersionInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSData;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.core.ConfigStore;
import com.cyrodor.zhanhuitong.receiver.GetPicturePathRegister;
import com.cyrodor.zhanhuitong.util.AppUtils;
import com.cyrodor.zhanhuitong.util.DensityUtils;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.NetworkUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.TextViewUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.CommonDialog;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class BaseActivity extends Activity implements View.OnClickListener{
	/**
	 * Log tag used when reading the stored user fails.
	 */
	private final String tag = "BaseActivity";
	/**
	 * Broadcast action that registerPictureReceiver listens for.
	 */
	public final String pictureAction = "PICTURE";

	/**
	 * Created on first use by getCache.
	 */
	private ConfigStore cache; // 缓存

	/**
	 * Replaced by a new instance on every loginTencent call.
	 */
	private Tencent tencent;
	/**
	 * Permission scope passed to the QQ login request.
	 */
	private final String loginScope = "all";

	// loading view
	public LinearLayout dataLoadingLayout;
	/**
	 * Shown by finishRefresh when a load fails; tapping it reaches onClick and so onReload.
	 */
	public LinearLayout failedLayout;
	public LinearLayout emptyView;
	public TextView contentText;
	// progress bar
	public LinearLayout progressBarLayout;
	/**
	 * Both init methods assign this, so it holds whichever GIF view was set up last; rebackClick
	 * releases only that one.
	 */
	public GifView gifView;

	/**
	 * Set to this in onCreate and used as the Context for intents, toasts and the database.
	 */
	public Activity activity;
	/**
	 * Opened lazily by getDbUtils and reused for the life of this activity.
	 */
	private DbUtils dbUtils;
	/**
	 * Only initProgressViews assigns this, so setProgressText needs that call first.
	 */
	private TextView progressText;
	/**
	 * Non-null only after registerPictureReceiver; onDestroy unregisters it then.
	 */
	private GetPicturePathRegister pictureReceiver;

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTopBarTitle(String title){
		((TextView)super.findViewById(R.id.top_title)).setText(title);
	}

	/**
	 * 设置标题
	 * 
	 * @param titleRes
	 */
	public void setTitleText(int titleRes){
		((TextView)super.findViewById(R.id.top_title)).setText(titleRes);
	}

	/** 宽1dp，高为文字“展会”的尺寸 */
	public void layoutWithoutMargin(View view, TextView target){
		// The width of the text measured with target's paint becomes the view's height, so the bar
		// scales with target's font size.
		view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(activity, 1.0f), TextViewUtils.getTextWidth("展会", target.getPaint())));
	}

	/** 宽3dp，高为文字“展会”的尺寸，垂直居中并靠父布局左侧 */
	public void applySectionStyle(View view, TextView target){
		// These params only take effect when the view sits in a RelativeLayout, which the rules
		// below need.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(activity, 3.0f), TextViewUtils.getTextWidth("展会", target.getPaint()));
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		view.setLayoutParams(params);
	}

	/**
	 * 得到缓存
	 */
	private ConfigStore getCache(){
		if(cache == null){
			cache = new ConfigStore();
		}
		return cache;
	}

	/**
	 * QQ登录授权
	 */
	public void loginTencent(int flag, String data){
		// A new instance on each call; a still-valid session is logged out first so the login
		// below does not reuse it.
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		if(tencent.isSessionValid())
			tencent.logout(this);
		// ShareAuthListener carries flag and data on to the authorization result.
		tencent.login(this, loginScope, new ShareAuthListener(this, flag, data));
	}

	/**
	 * QQ登录
	 * 
	 * @param openid
	 * @param flag
	 * @param data
	 */
	void onQqLoginComplete(String openid, int flag, String data){
		// Shows the progress overlay, which needs initProgressViews to have run;
		// ShareResponseCallback receives the reply together with flag and data.
		setProgressVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "sign.ThirdLogin");
		params.addBodyParameter("third_type", "qq");
		params.addBodyParameter("third_data", openid);
		sendRequest(params, new ShareResponseCallback(this, flag, data));
	}

	/**
	 * 发起电话
	 * 
	 * @param phone
	 */
	public void callPhone(String phone){
		// An empty number does nothing; otherwise a dialog is configured with the number as its
		// message, and the positive button hands that number to DialPhoneClickListener.
		if(!StringUtils.isEmpty(phone)){
			final CommonDialog cd = new CommonDialog(this, 2);
			cd.setTitle("即将拨打电话");
			cd.setMessage(phone);
			cd.setPositiveButton("拨打", new DialPhoneClickListener(this, cd, phone));
			cd.setNegativeButton(R.string.cancel, new DismissDialogClickListener(this, cd));
		}
	}

	public LinearLayout getLeftButton(){
		// This and the other title-bar getters return null when the current layout has no view
		// with that id.
		return (LinearLayout)super.findViewById(R.id.btn_filter);
	}

	/** 获取标题左侧图片 */
	public ImageView getLeftImage(){
		return (ImageView)super.findViewById(R.id.img_left);
	}

	/**
	 * 设置左侧文字
	 * 
	 * @param text
	 */
	public void setLeftText(String text){
		((TextView)super.findViewById(R.id.tv_left)).setText(text);
	}

	/**
	 * 设置左侧文字
	 * 
	 * @param textRes
	 */
	public void setLeftTextRes(int textRes){
		((TextView)super.findViewById(R.id.tv_left)).setText(textRes);
	}

	/** 获取标题右侧图片 */
	public ImageView getRightImage(){
		return (ImageView)super.findViewById(R.id.img_right);
	}

	/** 获取标题右侧文字 */
	public TextView getRightText(){
		return (TextView)super.findViewById(R.id.tv_right);
	}

	/**
	 * 设置右侧文字
	 * 
	 * @param textRes
	 */
	public void setRightText(int textRes){
		((TextView)super.findViewById(R.id.tv_right)).setText(textRes);
	}

	/** 初始化加载视图 */
	public void initBaseViews(){
		// The layout must contain data_loading, gifview1, data_failed, page_empty and tv_content;
		// a missing gifview1 or data_failed makes the calls below throw.
		dataLoadingLayout = (LinearLayout)findViewById(R.id.data_loading);
		gifView = (GifView)findViewById(R.id.gifview1);
		gifView.setScale(0.4f);
		gifView.setPlayTimes(-1);
		gifView.setGifImage(R.drawable.loading_gray);

		failedLayout = (LinearLayout)findViewById(R.id.data_failed);

		emptyView = (LinearLayout)findViewById(R.id.page_empty);

		contentText = (TextView)findViewById(R.id.tv_content);

		// Must come after the lookups, since it attaches to failedLayout.
		bindClickListeners();
	}

	/** 绑定点击事件 */
	private void bindClickListeners(){
		// Routes taps on the failed view to onClick, which calls onReload.
		failedLayout.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, so subclasses call super.onCreate
		// before setting their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;

		// Every screen is registered here; onKeyDown, rebackClick and handleLoginResult remove it.
		AppManager.getInstance().addActivity(activity);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Only a receiver set by registerPictureReceiver is unregistered, since unregistering one
		// never registered throws.
		if(pictureReceiver != null)
			unregisterReceiver(pictureReceiver);

	}

	/**
	 * 检查版本
	 */
	public void checkVersion(int flag){
		// Flag 2 shows the progress overlay with a checking message and needs initProgressViews;
		// other flags show nothing here.
		if(flag == 2){
			setProgressText("正在检查新版本...");
			setProgressVisibility(View.VISIBLE);
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "version.dominate");
		// Sends the expand string resource as the version type and the installed version code as a
		// string.
		params.addBodyParameter("versiontype", getString(R.string.expand));
		params.addBodyParameter("versionv", AppUtils.getVersionCode(this) + "");
		// VersionCheckCallback receives the same flag.
		sendRequest(params, new VersionCheckCallback(this, flag));
	}

	/**
	 * 设置进度条文字
	 * 
	 * @param text
	 */
	public void setProgressText(String text){
		progressText.setText(text);
	}

	public GetPicturePathRegister getPictureReceiver(){
		// Returns null until registerPictureReceiver has run.
		return pictureReceiver;
	}

	public void registerPictureReceiver(){
		// Listens for broadcasts with the pictureAction action until onDestroy.
		pictureReceiver = new GetPicturePathRegister();
		IntentFilter filter = new IntentFilter();
		filter.addAction(pictureAction);
		registerReceiver(pictureReceiver, filter);
	}

	public void finishRefresh(PullToRefreshView pullView, boolean firstLoad, boolean answered){
		// The failed view appears only when a first load got no answer; e.g. (true, true) just
		// hides the loading view. Header and footer refresh states end either way.
		setLoadingVisibility(View.GONE);
		if(firstLoad && !answered){
			setFailedVisible(View.VISIBLE);
		}
		pullView.onHeaderRefreshComplete();
		pullView.onFooterRefreshComplete();
	}

	public void setLoadingVisibility(int value){
		// Needs initBaseViews first, since dataLoadingLayout is null until then.
		dataLoadingLayout.setVisibility(value);
	}

	public void setFailedVisible(int value){
		failedLayout.setVisibility(value);
	}

	/** 初始化进度条 */
	public void initProgressViews(){
		// The layout must contain progress_bar, gifview2 and progressbar_tv; this reassigns
		// gifView, replacing any loading GIF set by initBaseViews.
		progressBarLayout = (LinearLayout)findViewById(R.id.progress_bar);
		gifView = (GifView)findViewById(R.id.gifview2);
		gifView.setScale(0.2f);
		gifView.setPlayTimes(-1);
		gifView.setGifImage(R.drawable.loading);

		progressText = (TextView)findViewById(R.id.progressbar_tv);

		// A click listener makes the overlay clickable, so taps land on it instead of on the views
		// beneath.
		progressBarLayout.setOnClickListener(new NoOpClickListener(this));
	}

	public void setProgressVisibility(int visibility){
		// Needs initProgressViews first; checkVersion with flag 2 and onQqLoginComplete rely on this
		// too.
		progressBarLayout.setVisibility(visibility);
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard(){
		// 获取当前Activity下的view
		try{
			// With no focused view there is no window token, so nothing is hidden; any exception
			// is ignored.
			View view = this.getCurrentFocus();
			if(view != null){
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}catch(Exception e){
		}
	}

	@Override
	public void onClick(View v){
		// Every click routed here, including taps on the failed view, triggers onReload, which
		// does nothing unless a subclass overrides it.
		onReload();
	}

	/** 在加载视图时重新加载 */
	public void onReload(){}

	public void sendRequest(RequestParams params, ResponseCallback callback){
		// 判断网络
		if(!isNetworkAvailable()){
			// With no network, no request is sent, and isNetworkAvailable has already shown a
			// toast before onNoNetwork runs.
			callback.onNoNetwork();
		}else{
			HttpUtils http = new HttpUtils();
			// A fresh HttpUtils per request posts to the address from getServiceUrl, with
			// SimpleRequestCallback wrapping callback.
			http.send(HttpMethod.POST, getServiceUrl(), params, new SimpleRequestCallback(this, callback));}
	}

	public void postToUrl(String url, RequestParams params, ResponseCallback callback){
		// 判断网络
		if(!isNetworkAvailable()){
			callback.onNoNetwork();
		}else{
			HttpUtils http = new HttpUtils();
			// Same as sendRequest but posts to the given url, wrapped by UrlRequestCallback.
			http.send(HttpMethod.POST, url, params, new UrlRequestCallback(this, callback));}
	}

	/**
	 * 判断返回结果是否成功，并提示返回信息
	 * 
	 * @param jsonStr
	 * @return
	 */
	public boolean parseStateWithToast(String jsonStr){
		// Returns true only for state "1".
		boolean succeeded = false;
		try{
			JSONObject json = new JSONObject(jsonStr);
			// get throws JSONException when state or msg is missing, which returns false with no
			// toast.
			String state = json.get("state").toString();
			String msg = json.get("msg").toString();
			if(state.equals("1")){
				succeeded = true;
			}else if(state.equals("-1")){
				// State "-1" opens the login screen, and the msg toast below still shows.
				startActivity(new Intent(activity, LoginActivity.class));
			}
			// Shown for every parsed reply, success included.
			ToastUtils.show(activity, msg);
		}catch(JSONException e){
			e.printStackTrace();
		}
		return succeeded;
	}

	/**
	 * 判断返回结果是否成功，默认提示错误信息
	 * 
	 * @param jsonStr
	 * @return
	 */
	public boolean parseStateSilently(String jsonStr){
		boolean succeeded = false;
		try{
			JSONObject json = new JSONObject(jsonStr);
			String state = json.get("state").toString();
			String msg = json.get("msg").toString();
			// Unlike parseStateWithToast, msg is shown only for states other than "1" and "-1",
			// and a parse failure shows the network_exception toast.
			if(state.equals("1")){
				succeeded = true;
			}else if(state.equals("-1")){
				startActivity(new Intent(activity, LoginActivity.class));
			}else{
				ToastUtils.show(activity, msg);
			}
		}catch(JSONException e){
			e.printStackTrace();
			ToastUtils.show(activity, R.string.network_exception);
		}
		return succeeded;
	}

	/**
	 * 判断是否返回成功
	 * 
	 * @param jsonStr
	 * @return
	 */
	public boolean isSuccess(String jsonStr){
		// Reads only state, with no toast or login redirect; bad JSON or a missing state returns
		// false.
		boolean succeeded = false;
		try{
			JSONObject json = new JSONObject(jsonStr);
			String state = json.get("state").toString();
			if(state.equals("1")){
				succeeded = true;
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return succeeded;
	}

	/**
	 * 跳转用户页
	 */
	public void startUser(View view){
		// Takes a View so a layout can name it as an onClick handler.
		Intent i = new Intent(activity, UserActivity.class);
		startActivity(i);
	}

	public DbUtils getDbUtils(Context context){
		if(dbUtils == null){
			// context matters only on this first call; later calls return the cached instance
			// whatever is passed.
			dbUtils = DbUtils.create(context, "3158zhanhuitong");
		}
		return dbUtils;
	}

	public void addUserParams(RequestParams params){
		try{
			// Reads the first stored UserInfo; when none is saved, the request goes out without
			// uid, token or expiry.
			UserInfo info = getDbUtils(activity).findFirst(UserInfo.class);
			if(info != null){
				params.addBodyParameter("uid", String.valueOf(info.getUid()));
				params.addBodyParameter("access_token", info.getAccess_token());
				params.addBodyParameter("expires_in", String.valueOf(info.getExpires_in()));
			}
		}catch(DbException e){
			// A database error is logged and params are left unchanged.
			e.printStackTrace();
			Log.e(tag, e.toString());
		}
	}

	/** 得到服务接口地址 */
	public String getServiceUrl(){
		// Returns the clientService string resource, which sendRequest and uploadPushInfo use
		// as the POST address.
		return getResources().getString(R.string.clientService);
	}

	/**
	 * 判断网络是否可用，不可用时提示
	 * 
	 * @return
	 */
	public boolean isNetworkAvailable(){
		boolean result = false;
		// Shows the nonet toast when returning false, so callers need not show one again.
		if(NetworkUtils.isConnected(activity)){
			result = true;
		}else{
			ToastUtils.show(activity, R.string.nonet);
		}
		return result;
	}

	/**
	 * 登陆后逻辑处理
	 */
	public void handleLoginResult(String responseStr, int flag, String exhId, String exhName){
		// Nothing happens unless state is "1"; parseStateSilently has already shown a toast or
		// opened the login screen otherwise.
		if(parseStateSilently(responseStr)){
			WSData<UserInfo> wsData = JsonParser.fromJson(responseStr, new UserInfoTypeToken(this));
			Intent i = new Intent();
			// Flag -1 means no follow-up screen; any other flag indexes
			// UserActivity.activityClasses and must lie within it, e.g. 0 opens its first class
			// with the exhid and exhName extras.
			if(flag != -1){
				i.setClass(activity, UserActivity.activityClasses[flag]);
				i.putExtra("exhid", exhId);
				i.putExtra("exhName", exhName);
				startActivity(i);
			}
			try{
				DbUtils db = getDbUtils(activity);
				// Must be saved before uploadPushInfo, whose addUserParams reads the first stored
				// UserInfo back for uid and token; the new login replaces the stored user.
				db.deleteAll(UserInfo.class);
				db.save(wsData.getData());
				uploadPushInfo(getCache().loadBaiduInfo(activity), wsData.getData());
			}catch(DbException e){
				e.printStackTrace();
			}
			// Reached even when saving failed, since the catch above only prints the error.
			setResult(RESULT_OK);
			AppManager.getInstance().finishActivity(activity);
		}
	}

	private void uploadPushInfo(BaiduInfo info, UserInfo userInfo){
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "apppush.updateimei");
		// Posts the BaiduInfo push ids with the device IMEI and user credentials; unlike
		// sendRequest, this skips the network check.
		params.addBodyParameter("sys_type", "2");
		params.addBodyParameter("third_userid", info.getUser_id());
		params.addBodyParameter("third_channelid", info.getChannel_id());
		params.addBodyParameter("imei", StringUtils.getImei(activity));
		addUserParams(params);
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, getServiceUrl(), params, new NoOpRequestCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The back key drops this screen from AppManager before the default handling runs.
			AppManager.getInstance().finishActivity(activity);
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 返回 */
	public void rebackClick(View view){
		// Also drops this screen from AppManager; the View parameter lets a layout name this as an
		// onClick handler.
		AppManager.getInstance().finishActivity(activity);
		// 释放gif资源
		if(gifView != null){
			gifView.destroy();
			gifView.clearAnimation();
			gifView.destroyDrawingCache();
			gifView = null;
		}
	}

	void showUpdateDialog(VersionInfo versionInfo){
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(versionInfo.getInfo());
		// The title is the fixed prefix followed by the version name.
		builder.setTitle("版本更新" + versionInfo.getVersion_name());
		builder.setPositiveButton("确认", new UpdateDialogClickListener(this, versionInfo));
		builder.setNegativeButton("取消", new ForceUpdateDialogClickListener(this, versionInfo));
		final AlertDialog dialog = builder.create();
		// Not cancelable, so the back key and outside taps do not close it; SearchKeyListener
		// still receives key presses while it shows.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new SearchKeyListener(this));
		dialog.show();
	}

}
