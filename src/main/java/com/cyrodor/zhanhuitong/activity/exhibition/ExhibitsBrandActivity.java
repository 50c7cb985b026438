/*
 * Lists the brands at one exhibition, whose id arrives in the "exhid" extra, in a paged
 * pull-to-refresh list; tapping a brand calls its phone number. loadBrands sends the brandlist
 * request with the page number and hands the reply to ExhibitsBrandCallback along with that page
 * and the load flag. The first load and onReload pass true, while pull loads pass false. Header
 * pulls reload page 1 and footer pulls ask for page + 1, each after a one-second delay.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.adapter.ExhibitsBrandAdapter;
import com.cyrodor.zhanhuitong.bean.ExhibitsBrandInfo;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ExhibitsBrandActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnHeaderRefreshListener, OnFooterRefreshListener {
    @ViewInject(R.id.exhibits_brand_refresh_view) PullToRefreshView pullRefreshView;
    @ViewInject(R.id.exhibits_brand_list_view) ListView listView;

    String exhId;
    ExhibitsBrandAdapter adapter;
    /**
     * Last page loaded; footer refresh reads it to request the next one.
     */
    int page = 1;
    List<ExhibitsBrandInfo> brands = new ArrayList<ExhibitsBrandInfo>();

    /**
     * isLoadData only goes to the callback; nothing on screen changes here before the request is
     * sent.
     */
    private void loadBrands(final boolean isLoadData, final String exhid, final int pageNo) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "exhibition.brandlist");
        params.addBodyParameter("exhid", exhid);
        params.addBodyParameter("page", String.valueOf(pageNo));
        addUserParams(params);
        sendRequest(params, new ExhibitsBrandCallback(this, pageNo, isLoadData));
    }

    private void initViews(){
        super.setTitleText(R.string.exhibition_details_exhibits_brand);
        // This screen has no right-side title action.
        super.getRightText().setVisibility(View.GONE);

        listView.setEmptyView(emptyView);

        pullRefreshView.setHeadRefresh(true);
        pullRefreshView.setFooterRefresh(true);
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);
    }

    private void readExhId(){
        Bundle bundle = getIntent().getExtras();
        exhId = bundle.getString("exhid");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibits_brand);
        ViewUtils.inject(activity);

        super.initBaseViews();
        listView.setOnItemClickListener(this);

        initViews();
        // Must precede loadBrands, which sends exhId.
        readExhId();

        loadBrands(true, exhId, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExhibitsBrandInfo brand = (ExhibitsBrandInfo)parent.getItemAtPosition(position);
        // The tapped brand's phone number goes to the base class's callPhone.
        super.callPhone(brand.getPhone());
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBrands(false, exhId, 1);
            }
        }, 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is read when the task runs, one second after the pull, not when the pull
                // happens.
                loadBrands(false, exhId, page + 1);
            }
        }, 1000);
    }

    @Override
    public void onReload() {
        // Resets the failed and loading views before the full page-1 reload.
        setFailedVisible(View.GONE);
        setLoadingVisibility(View.VISIBLE);
        loadBrands(true, exhId, 1);
    }
}
