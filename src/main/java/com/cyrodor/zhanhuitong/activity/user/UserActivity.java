/*
 * Shows the "my" page: either login and register buttons or the stored user's profile, plus a grid
 * of menu entries. The profile is read again from the local database on every resume, so a login
 * or logout made on another screen appears on return. Tapping a grid item opens the activity at
 * the same position in activityClasses when a user is stored. Otherwise it opens the login screen
 * with that position as index.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionFreeTicketsActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionReleaseActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ReserveIssueActivity;
import com.cyrodor.zhanhuitong.activity.found.ServeReleaseActivity;
import com.cyrodor.zhanhuitong.activity.found.VenueReleaseActivity;
import com.cyrodor.zhanhuitong.activity.live.IssueTrendsActivity;
import com.cyrodor.zhanhuitong.adapter.UserMenuAdapter;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bean.UserMenu;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.TextViewUtils;
import com.cyrodor.zhanhuitong.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Indexed directly by grid position, so its order must match the menu title and icon arrays,
     * and those arrays must have at most these 14 entries.
     */
    public static final Class[] activityClasses = {
            UserSettingActivity.class,
            MessageActivity.class,         //我的消息
            CollectionActivity.class,      //我的收藏
            TicketActivity.class,          //我的门票
            FootprintActivity.class,       //我的足迹
            DynamicActivity.class,         //我的动态
            PrizeActivity.class,           //我的奖品
            RecordActivity.class,          //抽奖记录
            ExhibitionReleaseActivity.class, // 发布展会
            VenueReleaseActivity.class,      //发布展馆
            ServeReleaseActivity.class,      //发布工程服务商
            ReserveIssueActivity.class,      //发布预定需求
            ExhibitionFreeTicketsActivity.class,  //发布免费门票
            IssueTrendsActivity.class

    };
    /**
     * Null while no user is stored; openActivity uses it to decide whether a tap goes to login.
     */
    private UserInfo userInfo = null;

    private List<UserMenu> menus = new ArrayList<UserMenu>();

    @ViewInject(R.id.user_face)
    CircleImageView userFace;

    @ViewInject(R.id.group_login_register)
    LinearLayout loginRegisterGroup;

    @ViewInject(R.id.group_user_information)
    LinearLayout userInfoGroup;

    @ViewInject(R.id.tv_realname)
    TextView tvRealname;

    @ViewInject(R.id.tv_company)
    TextView tvCompany;

    @ViewInject(R.id.tv_contact)
    TextView tvContact;

    @ViewInject(R.id.tv_id)
    TextView tvId;

    @ViewInject(R.id.gridview)
    GridView gridView;

    private void openActivity(final int index, Class<?> cls) {
        Intent intent;
        // When no user is stored, the login screen receives the requested position as index
        // instead of cls being opened.
        if (userInfo == null) {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("index", index);
        } else {
            intent = new Intent(this, cls);
        }

        startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ViewUtils.inject(this);
        gridView.setOnItemClickListener(this);

        // Sets the ID label's height to the measured height of the name text.
        tvId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, TextViewUtils.measureHeight(tvRealname)));

        initMenu();
    }

    private void initMenu() {
        String menuTitles[] = getResources().getStringArray(R.array.user_my_menu_title);
        TypedArray menuIcons = getResources().obtainTypedArray(R.array.user_my_menu_icon);
        // Builds one UserMenu per title, using the icon at the same position, or 0 when the icon
        // array has no resource there.
        for (int i = 0, len = menuTitles.length; i < len; i++) {
            menus.add(new UserMenu(menuTitles[i], menuIcons.getResourceId(i, 0)));
        }
        // The TypedArray must be recycled once its resource IDs are read.
        menuIcons.recycle();

        gridView.setAdapter(new UserMenuAdapter(this, menus));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume rather than once in onCreate.
        loadUserInfo();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into activityClasses; see the rule on that array.
        openActivity(position, activityClasses[position]);
    }

    @OnClick(R.id.btn_login)
    public void clickBtnLogin(View v) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.btn_register)
    public void clickBtnRegister(View v) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.btn_card)
    public void clickBtnCard(View v) {
        startActivity(new Intent(this, MyQRCodeActivity.class));
    }

    /**
     * 跳转设置页面
     */
    @OnClick(2131362072)
    public void clickBtnSetting(View v) {
        startActivity(new Intent(this, SystemSettingActivity.class));
    }

    /**
     * 跳转个人信息设置页面
     */
    @OnClick({2131361798, R.id.btn_user_setting})
    public void clickBtnUserSetting(View v) {
        // Always targets entry 0, the user settings screen, and is gated on login the same way the
        // grid is.
        openActivity(0, activityClasses[0]);
    }

    private void loadUserInfo() {
        // Title bar texts are set on each resume as part of the refresh.
        super.setTitleText(R.string.my);

        super.setRightText(R.string.setting);
        super.getRightText().setVisibility(View.VISIBLE);


        try {
            // findFirst gives the first stored UserInfo or null when there is none; on a
            // DbException, userInfo keeps its previous value.
            userInfo = super.getDbUtils(this).findFirst(UserInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // With no user, the login/register buttons and the default portrait show; otherwise the
        // profile block is filled in.
        if (userInfo == null) {
            loginRegisterGroup.setVisibility(View.VISIBLE);
            userInfoGroup.setVisibility(View.GONE);
            userFace.setImageResource(R.drawable.default_portrait);
        } else {
            loginRegisterGroup.setVisibility(View.GONE);
            userInfoGroup.setVisibility(View.VISIBLE);
            fillUserInfo();
        }
    }

    private void fillUserInfo() {
        // Each empty field shows an "improve" prompt instead; only the name also switches between
        // the gray and normal colors.
        if (StringUtils.isEmpty(userInfo.getRealname())) {
            tvRealname.setText(getString(R.string.improve_name));
            tvRealname.setTextColor(getResources().getColor(R.color.font_color_gray));
        } else {
            tvRealname.setText(userInfo.getRealname());
            tvRealname.setTextColor(getResources().getColor(R.color.boutique_context_color));
        }

        if (StringUtils.isEmpty(userInfo.getCompany())) {
            tvCompany.setText(getString(R.string.improve_company));
        } else {
            tvCompany.setText(userInfo.getCompany());
        }

        if (StringUtils.isEmpty(userInfo.getPhone())) {
            tvContact.setText(getString(R.string.improve_contact));
        } else {
            tvContact.setText(userInfo.getPhone());
        }

        // The uid is formatted into the userid string resource.
        tvId.setText(getResources().getString(R.string.userid, userInfo.getUid()));

        String url = userInfo.getAvatar();
        // Loads the avatar URL into the round image with the portrait display config.
        BitmapUtilsHolder.getBitmapUtils(this).display(userFace, url, DisplayConfigProvider.getPortraitConfig(this), new ImageLoadCallback());
    }
}
