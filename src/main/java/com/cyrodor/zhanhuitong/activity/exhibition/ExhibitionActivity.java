/*
 * Builds the home exhibition screen: a pull-to-refresh list whose unselectable header holds a
 * banner flow, a near-exhibitions entry and one round button per industry, with paged exhibitions
 * below. loadExhibitions sends a page request to ExhibitionCallback; pull-down and pull-up post
 * loader tasks after 1000 ms. showBanners is not called in this class and expects its banner list
 * from a caller. Other taps open search, the user screen, exhibition details or the publish flow,
 * which asks for login first when no user is stored, and a quick double back press exits.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.activity.user.UserActivity;
import com.cyrodor.zhanhuitong.adapter.BannerAdapter;
import com.cyrodor.zhanhuitong.adapter.ExhibitionItemAdapter;
import com.cyrodor.zhanhuitong.bean.BannerInfo;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.util.ScreenUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.AntiDitherListView;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;
import com.cyrodor.zhanhuitong.view.ViewFlow;
import com.cyrodor.zhanhuitong.view.ViewFlowCircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnHeaderRefreshListener, OnFooterRefreshListener {

    @ViewInject(R.id.main_exhibition_list)
    AntiDitherListView listView;
    @ViewInject(R.id.exhibition_refresh_view)
    PullToRefreshView refreshView;

    private long lastBackPressTime;
    private RelativeLayout nearExhibitionLayout;
    private LinearLayout classifyLayout;
    /**
     * indicatorLayout and viewFlow are found in the header, so they stay null until initHeader
     * runs.
     */
    LinearLayout indicatorLayout;
    ViewFlow viewFlow;
    ExhibitionItemAdapter adapter;

    /**
     * Raw "id,name" entries read from the interest_industry_title_id array.
     */
    private String[] interestIndustryTitles;// 行业分类名称ID
    /**
     * Holds the split parts of the latest entry only; each loop pass overwrites it.
     */
    private String[] industryParts;// 分割后的行业名称ID

    /**
     * Neither page nor exhibitions is written anywhere in this class.
     */
    int page = 1;
    List<ExhibitionInfo> exhibitions = new ArrayList<>();

    // 初始化行业分类item的控件
    private View createIndustryView(int index, String tradeId, String tradeName) {
        View view = getLayoutInflater().inflate(R.layout.industry_item, null);
        LinearLayout.LayoutParams params;
        // One fifth of the screen width, so five cells fill a row; for example, 1080 px gives 216
        // px cells.
        int width = ScreenUtils.getScreenWidth(this) / 5;
        params = new LinearLayout.LayoutParams(width, width);
        view.setLayoutParams(params);

        TextView tv = (TextView) view.findViewById(R.id.industry_tv);
        // Integer math: 216 / 4 = 54, and 54 × 3 gives a 162 px round label.
        params = new LinearLayout.LayoutParams((width / 4) * 3, (width / 4) * 3);// 边长为分割宽度的3/4
        tv.setLayoutParams(params);
        tv.setText(tradeName);

        setIndustryBackground(index, tv);

        // Each label gets its own listener that carries that industry's id and name.
        tv.setOnClickListener(new TradeClickListener(this, tradeId, tradeName));

        return view;
    }

    // 根据行业分类position设置背景色
    private void setIndustryBackground(int index, TextView tv) {
        // Backgrounds cycle every five items: index 7 gives 7 % 5 = 2 and oval_shape3. The index
        // is a non-negative loop counter, so some case always matches.
        switch (index % 5) {
            case 0:
                tv.setBackgroundResource(R.drawable.oval_shape1);
                break;
            case 1:
                tv.setBackgroundResource(R.drawable.oval_shape2);
                break;
            case 2:
                tv.setBackgroundResource(R.drawable.oval_shape3);
                break;
            case 3:
                tv.setBackgroundResource(R.drawable.oval_shape4);
                break;
            case 4:
                tv.setBackgroundResource(R.drawable.oval_shape5);
                break;
        }
    }

    void showBanners(List<BannerInfo> infos) {
        // Both views are shown first, so a non-empty list brings them back after an empty one hid
        // them.
        viewFlow.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);
        if (infos.size() > 0) {
            BannerAdapter bannerAdapter = new BannerAdapter(activity, infos);
            viewFlow.setAdapter(bannerAdapter);
            // The side buffer equals the image count; with more than one image the flow
            // auto-advances, and with one it is set to single-view mode.
            viewFlow.setmSideBuffer(infos.size()); // 实际图片张数
            // 如果图片数量大于1，则启动定时器
            if (infos.size() > 1) {
                viewFlow.startAutoFlowTimer(); // 启动自动播放
            } else {
                viewFlow.setOnlyOneView(true);
            }
        } else {
            viewFlow.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    // 获取展会信息
    void loadExhibitions(boolean isEnableLoad, int page) {
        // This method changes no views; the flag only travels to ExhibitionCallback with the page.
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "exhibition.exhindex");
        params.addBodyParameter("page", String.valueOf(page));
        super.sendRequest(params, new ExhibitionCallback(this, page, isEnableLoad));
    }


    private void initView() {
        super.setTitleText(R.string.exhibition);
        // Left and right title images are reused: the user icon goes on the left, and the search
        // icon is made visible on the right.
        super.getLeftImage().setImageResource(R.drawable.icon_user);
        super.getRightImage().setVisibility(View.VISIBLE);
        super.getRightImage().setImageResource(R.drawable.icon_search);
        // The header is added before the empty view is set and before onCreate sends the first
        // request.
        initHeader();
        listView.setEmptyView(emptyView);
        // 设置下拉刷新
        refreshView.setHeadRefresh(true);
        // 设置上拉加载功能
        refreshView.setFooterRefresh(true);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    // 初始化ListView中的头布局
    private void initHeader() {
        // The header is inflated with the application context, not with this activity.
        Context context = activity.getApplicationContext();
        View header = View.inflate(context, R.layout.exhibition_list_header, null);

        indicatorLayout = (LinearLayout) header.findViewById(R.id.indic_lin);
        viewFlow = (ViewFlow) header.findViewById(R.id.viewflow);
        ViewFlowCircleIndicator viewFlowIndicator = (ViewFlowCircleIndicator) header.findViewById(R.id.viewflowindic);
        nearExhibitionLayout = (RelativeLayout) header.findViewById(R.id.near_exhibition_lin);
        classifyLayout = (LinearLayout) header.findViewById(R.id.group_classify);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Banner height is a third of the screen width; for example, 1080 px gives 360 px.
        layoutParams.height = ScreenUtils.getScreenWidth(activity) / 3;
        viewFlow.setLayoutParams(layoutParams);
        viewFlow.setFlowIndicator(viewFlowIndicator);
        // Interval given to ViewFlow for the auto-flow timer that showBanners starts.
        viewFlow.setTimeSpan(7000);
        viewFlow.setSelection(0);

        // Passing false makes the header unselectable, so tapping it does not reach onItemClick,
        // though it still takes list position 0.
        listView.addHeaderView(header, null, false);
        nearExhibitionLayout.setOnClickListener(new ExhibitionListClickListener(this));
        initIndustries();
    }

    // 为行业分类添加item
    private void initIndustries() {
        interestIndustryTitles = getResources().getStringArray(R.array.interest_industry_title_id);
        for (int i = 0, length = interestIndustryTitles.length; i < length; i++) {
            // Each entry is split on commas: "12,Food" gives id "12" and name "Food"; an entry
            // with no comma has no second part and throws at industryParts[1].
            industryParts = interestIndustryTitles[i].split(",");
            classifyLayout.addView(createIndustryView(i, industryParts[0], industryParts[1]));
        }
    }

    private void openPublish() {
        try {
            // The first stored UserInfo row decides login state; any stored user counts as logged
            // in.
            UserInfo user = super.getDbUtils(this).findFirst(UserInfo.class);
            Intent i;
            if (user != null) {
                i = new Intent(activity, ExhibitionReleaseActivity.class);
            } else {
                i = new Intent(this, LoginActivity.class);
                // Without a stored user, the login screen opens with an index extra of 8 instead
                // of the publish screen.
                i.putExtra("index", 8);
            }
            startActivity(i);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) {
        // Pull-down posts the loader task on the pull view after 1000 ms.
        view.postDelayed(new ExhibitionActivityLoader(this), 1000);
    }

    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        // Pull-up posts the page task after the same delay.
        view.postDelayed(new ExhibitionPageLoadTask(this), 1000);
    }

    @OnClick({R.id.exhibition_publish_imge, R.id.main_exhibition_head_publish_iv})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.exhibition_publish_imge:
                openPublish();
                break;
            case R.id.main_exhibition_head_publish_iv:
                break;
        }

    }

    @OnClick(2131362072)
    public void clickBtnSearch(View view) {
        startActivity(new Intent(this, ExhibitionSearchActivity.class));
    }

    @OnClick(2131362076)
    public void clickBtnUser(View view) {
        startActivity(new Intent(this, UserActivity.class));
    }

    @Override
    public void onReload() {
        // Swaps the failure view for the loading view, then restarts at page 1.
        setFailedVisible(View.GONE);
        setLoadingVisibility(View.VISIBLE);
        loadExhibitions(true, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_exhibition);
        // Injection uses the base class's activity reference; it must follow setContentView, and
        // the listener and initView below rely on the injected views.
        ViewUtils.inject(activity);

        listView.setOnItemClickListener(this);
        super.initBaseViews();
        initView();
        loadExhibitions(true, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
        // The item is fetched through the parent, which accounts for the header row at position 0;
        // only its exhid goes to the details screen.
        ExhibitionInfo info = (ExhibitionInfo) parentView.getItemAtPosition(position);

        Intent i = new Intent(activity, ExhibitionDetailsActivity.class);
        i.putExtra("exhid", info.getExhid());
        startActivity(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A first press, or one more than 800 ms after the last toast, only shows the exit
            // toast and returns true; a second press within 800 ms exits the app and then the
            // process.
            if ((currentTime - lastBackPressTime) > 800) {
                lastBackPressTime = currentTime;
                ToastUtils.show(this, getString(R.string.exit_app));
                return true;
            } else {
                AppManager.getInstance().exitApp();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
