/*
 * Screen for writing a comment or reply on a live post, identified by the liveid, reply_comment_id
 * and reply_comment_name extras. On creation it reads those extras and checks for a stored user.
 * Without a user it opens login and checks again when login returns RESULT_OK; with one it shows
 * the keyboard after a short delay. sendComment posts live.hfcomment with the trimmed text and the
 * user parameters, and onCreate wires the keyboard's send action to editorActionListener.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

public class CommentActivity extends BaseActivity {

  @ViewInject(R.id.tv_comment) TextView replyHintView;
  @ViewInject(R.id.comment_context_tv) EditText commentEdit;

  UserInfo user;
  private String liveId;
  private String replyCommentId;
  String replyName;

  TextView.OnEditorActionListener editorActionListener = new EditorActionHandler(this);

  /**
   * Also runs again after a successful login, when the stored user is found and the keyboard is
   * shown. Any database failure is swallowed and leaves user null, which leads to the login
   * screen.
   */
  private void checkLogin() {
    if (!StringUtils.isEmpty(replyName)) {
      replyHintView.setText("回复 " + replyName + " : ");
    }
    try {
      DbUtils db = getDbUtils(this);
      user = db.findFirst(UserInfo.class);
    } catch (Exception e) {
    }
    if (user == null) {
      Intent intent = new Intent(this, LoginActivity.class);
      startActivityForResult(intent, 1);
    } else {
      commentEdit.postDelayed(new ShowKeyboardTask(this), 300L);
    }
  }

  private void readIntentExtras() {
    try {
      liveId = getIntent().getExtras().getString("liveid");
      replyCommentId = getIntent().getExtras().getString("reply_comment_id");
      replyName = getIntent().getExtras().getString("reply_comment_name");
    } catch (Exception e) {
      // 1. 防止没传
      // 2. 防止为空。
    }
  }

  /**
   * Closes this screen through AppManager and slides it out downward.
   */
  @OnClick(R.id.comment_out_btn)
  public void btnClick(View v) {
    switch (v.getId()) {
      case R.id.comment_out_btn:
        // 关闭当前Activity
        AppManager.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        break;
    }
  }

  /**
   * If the text is empty after trimming, only a toast is shown. Otherwise the progress view is
   * shown and the keyboard hidden before the request, and CommentSendCallback receives the text
   * that was sent.
   */
  final void sendComment() {
    String content = commentEdit.getText().toString().trim();
    if (StringUtils.isEmpty(content)) {
      ToastUtils.show(activity, "请输入评论内容");
    } else {
      setProgressVisibility(View.VISIBLE);
      RequestParams params = new RequestParams();
      params.addBodyParameter("method", "live.hfcomment");
      params.addBodyParameter("liveid", liveId);
      params.addBodyParameter("content", content);
      params.addBodyParameter("reply_comment_id", replyCommentId);
      addUserParams(params);
      hideKeyboard();
      super.sendRequest(params, new CommentSendCallback(this, content));
    }
  }

  final void showKeyboard() {
    InputMethodManager inputMethodManager
        = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(commentEdit, 0);
  }

  /**
   * Request code 1 is the login screen started from checkLogin. A cancelled login leaves the
   * screen with no user and no keyboard.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1:
          checkLogin();
          break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comment);
    ViewUtils.inject(activity);
    initProgressViews();
    // Extras must be read before checkLogin, which uses replyName to build the reply hint.
    readIntentExtras();
    checkLogin();

    // 让键盘上的'发送'按钮生效
    commentEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
    // 注册键盘上'发送'按钮事件
    commentEdit.setOnEditorActionListener(editorActionListener);
  }

}
