/*
 * Shows a fixed brand details list. The label names come from a string array resource, and each
 * one is paired by position with a value set in code, then shown through BrandDetailsAdapter. Two
 * buttons close the screen through AppManager.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.adapter.BrandDetailsAdapter;
import com.cyrodor.zhanhuitong.bean.BrandDetailsInfo;
import com.cyrodor.zhanhuitong.core.AppManager;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailsActivity extends BaseActivity {

    /**
     * 品牌详细信息列表
     */
    @ViewInject(R.id.brand_details_list_view)
    ListView brandDetailsListView;


    /**
     * 添加品牌详细信息
     */
    private void initList() {
        // The array order sets the pairing below, so reordering the resource mismatches labels and
        // values.
        String[] brandDetailsInfs = getResources().getStringArray(R.array.brand_details_information);
        List<BrandDetailsInfo> list = new ArrayList<>();
        for (int i = 0; i < brandDetailsInfs.length; i++) {
            BrandDetailsInfo brandDetails = new BrandDetailsInfo();
            brandDetails.setBrandDetailsName(brandDetailsInfs[i]);
            // Only indices 0 to 4 get a value; any further entry keeps just its name, with no
            // context set.
            switch (i) {
                case 0:
                    brandDetails.setBrandDetailsContext("样板餐厅");
                    break;
                case 1:
                    brandDetails.setBrandDetailsContext("示例食品集团");
                    break;
                case 2:
                    brandDetails.setBrandDetailsContext("小吃");
                    break;
                case 3:
                    brandDetails.setBrandDetailsContext("5-10万");
                    break;
                case 4:
                    // This value joins two parts with the blank_space string resource between
                    // them.
                    brandDetails.setBrandDetailsContext("13800000000" + getString(R.string.blank_space) + "张先生");
                    break;
            }
            list.add(brandDetails);
        }
        // activity comes from BaseActivity; the same reference is used for injection and for
        // finishing.
        brandDetailsListView.setAdapter(new BrandDetailsAdapter(activity, list));

    }


    @OnClick({R.id.brand_details_exit_btn, R.id.brand_details_space_btn})
    public void btnClick(View view) {
        // Both ids finish this screen through AppManager.
        switch (view.getId()) {
            case R.id.brand_details_space_btn:
                AppManager.getInstance().finishActivity(activity);
                break;
            case R.id.brand_details_exit_btn:
                AppManager.getInstance().finishActivity(activity);
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brand_details);
        // Must come after setContentView so that brandDetailsListView is injected before initList
        // uses it.
        ViewUtils.inject(activity);
        initList();
    }
}
