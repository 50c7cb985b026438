/*
 * Lists services page by page, filtered by a city. loadServes posts a "found.servicelist" request
 * with the city id and page, and ServeListCallback receives the page and refresh flag. A header
 * pull reloads page 1, and a footer pull asks for page + 1. The city picker is opened with request
 * code 2, and its result changes the label and reloads the list when the city id differs. The
 * release button opens the release form for a stored user, otherwise login. Tapping a row calls
 * that service's telephone number.
 */
package com.cyrodor.zhanhuitong.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.adapter.ServeAdapter;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.bean.ServeInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ServeActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnHeaderRefreshListener, OnFooterRefreshListener {
    @ViewInject(R.id.serve_refresh_view)
    PullToRefreshView refreshView;

    @ViewInject(R.id.serve_list_view)
    ListView listView;

    @ViewInject(R.id.tv_left)
    TextView titleLeftText;
    
    ServeAdapter serveAdapter;

    /**
     * An empty city id means no city filter on the first load. page is only read here: footer
     * loads ask for one past it.
     */
    String cityId = "";
    List<ServeInfo> serveList = new ArrayList<>();
    int page = 1;

    /**
     * The page parameter hides the page field, so the page passed in is what gets sent. A refresh
     * shows the loading view and hides the failure view, while a footer load keeps the list on
     * screen. This request carries no user params.
     */
    void loadServes(boolean refresh, String cityid, int page) {
        if (refresh) {
            setLoadingVisibility(View.VISIBLE);

            setFailedVisible(View.GONE);
        }

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("method", "found.servicelist");
        requestParams.addBodyParameter("cityid", cityid);
        requestParams.addBodyParameter("page", String.valueOf(page));

        super.sendRequest(requestParams, new ServeListCallback(this, page, refresh));
    }

    private void initView() {
        super.setTitleText(R.string.serve);

        super.getRightText().setVisibility(View.VISIBLE);
        super.setRightText(R.string.release);

        super.getLeftButton().setVisibility(View.VISIBLE);

        titleLeftText.setText(R.string.city);

        listView.setEmptyView(emptyView);

        refreshView.setHeadRefresh(true);
        refreshView.setFooterRefresh(true);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The load is posted one second later on the refresh view instead of running at once.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadServes(true, cityId, 1);
            }
        }, 1000L);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadServes(false, cityId, page + 1);
            }
        }, 1000L);
    }

    @OnClick(R.id.btn_get_city)
    public void clickBtnGetCity(View v) {
        Intent intent = new Intent(ServeActivity.this, ScreeningActivity.class);
        // Screening type 2 sets what the screening screen lists, and the result comes back with
        // request code 2.
        intent.putExtra("Screening", 2);

        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.btn_right)
    public void clickBtnRelease(View v) {
        try {
            Intent intent;
            // A stored user record opens the release form; otherwise login opens with index 10. If
            // the database read fails, the error is logged and no screen opens.
            if (getDbUtils(this).findFirst(UserInfo.class) != null) {
                intent = new Intent(activity, ServeReleaseActivity.class);
            } else {
                intent = new Intent(ServeActivity.this, LoginActivity.class);
                intent.putExtra("index", 10);
            }
            startActivity(intent);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReload() {
        setFailedVisible(View.GONE);
        setLoadingVisibility(View.VISIBLE);

        loadServes(true, cityId, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK result is taken as a city choice, whatever its request code; the item is
        // read as a ScreeningInfo under "data".
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            ScreeningInfo info = (ScreeningInfo) bundle
                    .getSerializable("data");
            titleLeftText.setText(info.getName());

            // A reload of page 1 happens only when the city id changes. Picking the same city
            // again only resets the label.
            if (!cityId.equals(info.getId())) {
                cityId = info.getId();

                loadServes(true, cityId, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve);
        ViewUtils.inject(activity);

        listView.setOnItemClickListener(this);

        super.initBaseViews();

        initView();

        loadServes(true, cityId, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Each list item must be a ServeInfo; its telephone number is passed to the base class's
        // callPhone.
        ServeInfo serveInfo = (ServeInfo) parent.getItemAtPosition(position);
        callPhone(serveInfo.getTelephone());
    }
}
