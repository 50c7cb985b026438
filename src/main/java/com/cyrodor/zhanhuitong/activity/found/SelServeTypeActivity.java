/*
 * Shows a list of service types fetched with a "found.servicetype" request and returns the one the
 * user taps. ServeTypeCallback receives the response, and toScreeningInfos turns each
 * ServeTypeInfo into a ScreeningInfo with its service type id and name, in the same order; an
 * empty input gives an empty list. A tap puts the chosen ScreeningInfo under "data", sets
 * RESULT_OK and closes the screen through the app manager.
 */
package com.cyrodor.zhanhuitong.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.bean.ServeTypeInfo;
import com.cyrodor.zhanhuitong.core.AppManager;

import java.util.ArrayList;
import java.util.List;

public class SelServeTypeActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    @ViewInject(R.id.listview)
    ListView listView;

    List<ScreeningInfo> toScreeningInfos(List<ServeTypeInfo> objects) {
        List<ScreeningInfo> results = new ArrayList<>();
        for (ServeTypeInfo serveTypeInfo : objects) {
            results.add(new ScreeningInfo(serveTypeInfo.getServicetypeid(),
                    serveTypeInfo.getName()));
        }

        return results;
    }

    private void loadServeTypes() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "found.servicetype");

        super.sendRequest(params, new ServeTypeCallback(this));
    }

    @Override
    public void onReload() {
        // Runs the base reload handling first, then sends the request again.
        super.onReload();

        loadServeTypes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_sel_type);
        ViewUtils.inject(this);

        listView.setOnItemClickListener(this);

        super.initBaseViews();
        super.getRightText().setVisibility(View.GONE);
        super.setTopBarTitle("服务类型");

        loadServeTypes();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // The list items must be ScreeningInfo, because the tapped item is cast to that type and
        // passed back as a Serializable extra.
        intent.putExtra("data",
                (ScreeningInfo) parent.getItemAtPosition(position));
        setResult(RESULT_OK, intent);
        
        AppManager.getInstance().finishActivity(activity);
    }
}
