/*
 * Lists brands page by page, filtered by a category. loadBrands posts a "found.brandlist" request
 * with the category id, the page and the user params, and hands the page number and refresh flag
 * to BrandListCallback. A header pull reloads page 1, and a footer pull asks for one page past the
 * stored page. Picking a category on the screening screen reloads the list only when the category
 * id changes.
 */
package com.cyrodor.zhanhuitong.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.adapter.FoundBrandAdapter;
import com.cyrodor.zhanhuitong.bean.FoundBrandInfo;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FoundBrandActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
    @ViewInject(R.id.refresh_view)
    PullToRefreshView refreshView;

    @ViewInject(R.id.list_view)
    ListView listView;

    @ViewInject(R.id.tv_left)
    TextView titleLeftText;
    FoundBrandAdapter brandAdapter;

    /**
     * The last category returned by the screening screen; it is kept so its name and id can be
     * read after the result arrives.
     */
    private ScreeningInfo selectedScreening;

    /**
     * An empty id means no category filter on the first load. page is only read in this class:
     * footer loads request page + 1.
     */
    String catId = "";
    int page = 1;
    List<FoundBrandInfo> brandList = new ArrayList<>();

    /**
     * The page parameter hides the page field, so the value passed in is what gets sent. A refresh
     * shows the loading view and hides the failure view, while a footer load leaves the current
     * list on screen.
     */
    void loadBrands(boolean refresh, String catid, int page) {
        if (refresh) {
            setLoadingVisibility(View.VISIBLE);

            setFailedVisible(View.GONE);
        }

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("method", "found.brandlist");
        requestParams.addBodyParameter("catid", catid);
        requestParams.addBodyParameter("page", String.valueOf(page));

        // Adds the user parameters from the base class to the request body before it is sent.
        super.addUserParams(requestParams);

        super.sendRequest(requestParams, new BrandListCallback(this, page, refresh));
    }

    private void initView() {
        super.setTitleText(R.string.brand);

        super.getRightText().setVisibility(View.GONE);
        super.getLeftButton().setVisibility(View.VISIBLE);

        super.setLeftTextRes(R.string.interest);

        listView.setEmptyView(emptyView);

        refreshView.setHeadRefresh(true);
        refreshView.setFooterRefresh(true);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The reload is posted one second later on the refresh view's own thread, not run at once.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBrands(true, catId, 1);
            }
        }, 1000L);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBrands(false, catId, page + 1);
            }
        }, 1000L);
    }

    @OnClick(2131362070)
    public void clickBtnIndustry(View v) {
        Intent intent = new Intent(FoundBrandActivity.this,
                ScreeningActivity.class);
        // Screening type 4 picks the kind of list the screening screen shows, and request code 1
        // is the one onActivityResult checks for.
        intent.putExtra("Screening", 4);

        startActivityForResult(intent, 1);
    }

    @Override
    public void onReload() {
        // Resets the views itself before loading, so a retry after a failure starts from the
        // loading state.
        setFailedVisible(View.GONE);
        setLoadingVisibility(View.VISIBLE);

        loadBrands(true, catId, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results are read. The picked item comes back as a Serializable
            // ScreeningInfo under "data".
            Bundle bundle = data.getExtras();
            selectedScreening = (ScreeningInfo) bundle.getSerializable("data");

            switch (requestCode) {
                case 1:
                    // The label is updated even when the same category is picked again.
                    titleLeftText.setText(selectedScreening.getName());

                    // A reload happens only when the id changes. For example, starting from "",
                    // picking id "7" loads page 1, and picking "7" again sends no request.
                    if (!catId.equals(selectedScreening.getId())) {
                        catId = selectedScreening.getId();
                        loadBrands(true, catId, 1);
                    }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_brand);
        ViewUtils.inject(activity);
        super.initBaseViews();

        listView.setOnItemClickListener(this);

        initView();

        // The first load uses the empty category and page 1.
        loadBrands(true, catId, 1);
    }
    

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ToastUtils.show(activity, "item click");
    }
}
