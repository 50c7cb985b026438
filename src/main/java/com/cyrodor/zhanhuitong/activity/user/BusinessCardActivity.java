/*
 * Shows another user's business card and lets the signed-in user follow that person. onCreate
 * reads target_id and nickname from the launching intent, shows the header with no card and then
 * posts my.card. displayCard is the package-level entry that fills the views once a card is
 * available. The follow button acts only after a card is stored, checks for a stored user and a
 * complete card, then posts my.add_directory while disabling the button and showing progress.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.bean.CardInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.CircleImageView;

/**
 * 查看其他用户名片
 */
public class BusinessCardActivity extends BaseActivity {

	@ViewInject(R.id.group_content) LinearLayout contentGroup;
	@ViewInject(R.id.user_face) CircleImageView userFace;
	@ViewInject(R.id.tv_realname) TextView realnameView;
	@ViewInject(R.id.tv_company) TextView companyView;
	@ViewInject(R.id.tv_contact) TextView phoneView;

	private String targetId;
	private String nickname;
	/**
	 * Null until showCard receives a card, and clickBtnAttention does nothing while it is null.
	 */
	private CardInfo cardInfo;
    private UserInfo userInfo;

	/**
	 * Static bridge so that other classes in this package can reach the private showCard.
	 */
	static void displayCard(BusinessCardActivity activity, CardInfo info) {
		activity.showCard(info);
	}

	private void showCard(CardInfo cardInfo) {
		// The title and follow button are set on every call, including the first call with null,
		// so the header appears before the card loads.
		super.setTopBarTitle(nickname);
		super.setRightText(R.string.attention);
		super.getRightText().setVisibility(View.VISIBLE);
		if (cardInfo != null) {
			this.cardInfo = cardInfo;
			BitmapUtilsHolder.getBitmapUtils(this).display(userFace, cardInfo.getAvatar(), DisplayConfigProvider.getPortraitConfig(this), new ImageLoadCallback());
            realnameView.setText(cardInfo.getRealname());
            companyView.setText(cardInfo.getCompany());
            phoneView.setText(cardInfo.getPhone());
		}
	}
	
	private void readIntentExtras() {
		// Both extras are read from the launching intent's extras. targetId is needed by loadCard,
		// so this must run before it in onCreate.
		targetId = getIntent().getExtras().getString("target_id");
		nickname = getIntent().getExtras().getString("nickname");
	}
	
	@OnClick(R.id.ibtn_right)
	public void clickBtnAttention(final View view) {
		if (cardInfo != null) {
            try {
                // Reads the first stored UserInfo row, and no row sends the user to the login
                // screen instead. If the lookup throws, userInfo keeps its earlier value.
                userInfo = super.getDbUtils(this).findFirst(UserInfo.class);
            } catch (DbException e) {
                e.printStackTrace();
            }

            if (userInfo == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (StringUtils.isEmpty(cardInfo.getPhone()) && StringUtils.isEmpty(cardInfo.getRealname())) {
                ToastUtils.show(activity, "信息未填完善,不可关注");
            } else if (StringUtils.isEmpty(cardInfo.getRealname())) {
                ToastUtils.show(activity, "姓名未填完善,不可关注");
            } else if (StringUtils.isEmpty(cardInfo.getPhone())) {
                ToastUtils.show(activity, "联系方式未填完善,不可关注");
            } else {
                final RequestParams params = new RequestParams();
                params.addBodyParameter("method", "my.add_directory");
                params.addBodyParameter("target_id", targetId);
                super.addUserParams(params);
                // Disabled so that further taps cannot post duplicate follow requests while this
                // one runs.
                super.getRightText().setEnabled(false);
                super.setProgressVisibility(View.VISIBLE);
                super.sendRequest(params, new BusinessCardEditCallback(this));
            }
		}
	}

	@Override
	public void onReload() {
	    setFailedVisible(View.GONE);
	    setLoadingVisibility(View.VISIBLE);
	    // Retries the same my.card request that onCreate makes, after hiding the failure view.
	    loadCard();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_card);
		ViewUtils.inject(this);
		super.initBaseViews();
		super.initProgressViews();
		readIntentExtras();
		showCard(null);
		loadCard();
	}
	
	private void loadCard() {
		final RequestParams params = new RequestParams();
		params.addBodyParameter("method", "my.card");
		params.addBodyParameter("target_id", targetId);
		super.sendRequest(params, new BusinessCardCallback(this));
	}

}
