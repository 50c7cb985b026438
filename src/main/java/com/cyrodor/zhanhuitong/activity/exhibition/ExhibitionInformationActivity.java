/*
 * Shows an exhibition's basic information from an ExhibitionDetails passed in the details extra,
 * without any network request. onCreate must read that object first, because fillData builds the
 * rows from it. fillData creates one labelled row for each entry of the
 * exhibition_details_information string array and then renders the summary as HTML.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.adapter.DetailsRelateAdapter;
import com.cyrodor.zhanhuitong.bean.ExhibitionDetails;
import com.cyrodor.zhanhuitong.bean.ExhibitionDetailsRelateInfo;
import com.cyrodor.zhanhuitong.view.NotSlideListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展会基本信息显示活动页
 */
public class ExhibitionInformationActivity extends BaseActivity {

    @ViewInject(R.id.exhibition_information_title_tv)
    TextView titleTv;
    @ViewInject(R.id.exhibition_information_color_view)
    View titleColorView;
    @ViewInject(R.id.exhibition_information_list)
    NotSlideListView informationList;

    @ViewInject(R.id.exhibition_information_details_title_tv)
    TextView detailsTitleTv;
    @ViewInject(R.id.exhibition_information_details_color_view)
    View detailsColorView;
    @ViewInject(R.id.exhibition_information_details_context)
    TextView detailsContentTv;

    /**
     * Deserialized from the intent; every fill step dereferences it, so the caller must supply it.
     */
    private ExhibitionDetails details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_information);
        ViewUtils.inject(activity);

        loadIntentData();
        initTitleBar();
        fillData();
    }

    private void initTitleBar() {
        super.setTitleText(R.string.exhibition_details_information);
    }

    private void loadIntentData() {
        // Throws if the intent has no extras; a missing details key leaves the field null.
        details = (ExhibitionDetails) getIntent().getExtras().getSerializable("details");
    }

    private void fillData() {
        applySectionStyle(titleColorView, titleTv);
        applySectionStyle(detailsColorView, detailsTitleTv);

        String[] relateInfo = getResources().getStringArray(R.array.exhibition_details_information);
        List<ExhibitionDetailsRelateInfo> lists = new ArrayList<ExhibitionDetailsRelateInfo>();

        // Unlike ExhibitionDetailsActivity, which shows only entries 1 to 4, this loop covers the
        // whole array. Indexes 0 to 6 map to title, dates, trade, city, hall, address and
        // undertaking unit, and any later entry gets a label with no content.
        for (int index = 0; index < relateInfo.length; index++) {
            ExhibitionDetailsRelateInfo mRelateInfo = new ExhibitionDetailsRelateInfo();
            mRelateInfo.setDetailsRelateInfoBanner(relateInfo[index]);
            switch (index) {
                case 0:
                    mRelateInfo.setDetailsRelateInfoContext(details.getTitle());
                    break;
                case 1:
                    // Dates are joined as begin, space, dash, space, end, the same format the
                    // details screen uses.
                    mRelateInfo.setDetailsRelateInfoContext(details.getExh_begin_time() + " - "
                            + details.getExh_end_time());
                    break;
                case 2:
                    mRelateInfo.setDetailsRelateInfoContext(details.getTrade_name());
                    break;
                case 3:
                    mRelateInfo.setDetailsRelateInfoContext(details.getCity_name());
                    break;
                case 4:
                    mRelateInfo.setDetailsRelateInfoContext(details.getHall_name());
                    break;
                case 5:
                    mRelateInfo.setDetailsRelateInfoContext(details.getAddress());
                    break;
                case 6:
                    mRelateInfo.setDetailsRelateInfoContext(details.getUndertake_unit());
                    break;
            }
            lists.add(mRelateInfo);
        }

        // The coordinate is handed to the adapter along with the rows, as on the details screen.
        informationList.setAdapter(new DetailsRelateAdapter(activity, lists, details.getCoordinate()));

        // The summary is treated as HTML markup, so its tags become styled text rather than
        // appearing literally.
        detailsContentTv.setText(Html.fromHtml(details.getSummary()));
    }
}
