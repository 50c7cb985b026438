/*
 * Applies an article list reply to ExhibitionReportFragment when handleResponse accepts it. Page 1
 * replaces items and installs a new InformationAdapter, a later non-empty page appends and
 * advances fragment.page, and an empty later page only shows a no-more-data toast. Every path ends
 * in completeLoading, which gets success false only for error and no network.
 */
package com.cyrodor.zhanhuitong.activity.information.tabs;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.InformationAdapter;
import com.cyrodor.zhanhuitong.bean.InformationInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class ExhibitionReportCallback
  implements ResponseCallback
{
  final ExhibitionReportFragment fragment;
  private final int page;
  private final boolean refresh;
  
  ExhibitionReportCallback(ExhibitionReportFragment fragment, int page, boolean refresh)
  {
    this.fragment = fragment;
    this.page = page;
    this.refresh = refresh;
  }
  
  @Override
  public void onError()
  {
    ExhibitionReportFragment.completeLoading(this.fragment, this.refresh, false);
  }
  
  @Override
  public void onNoNetwork()
  {
    ExhibitionReportFragment.completeLoading(this.fragment, this.refresh, false);
  }
  
  @Override
  public void onResult(String response)
  {
    if (this.fragment.handleResponse(response))
    {
      WSListData<InformationInfo> listData = JsonParser.fromJson(response, new ExhibitionReportListToken(this));
      if (this.page == 1)
      {
        // Page 1 rebuilds the adapter here. A later page only notifies, and that is skipped while
        // no page 1 reply has created the adapter.
        this.fragment.items.clear();
        this.fragment.items.addAll(listData.getData());
        this.fragment.page = 1;
        this.fragment.adapter = new InformationAdapter(this.fragment.activity, this.fragment.items);
        this.fragment.listView.setAdapter(this.fragment.adapter);
      }
      else if (listData.getData().size() > 0)
      {
        // With page 2 loaded, a page 3 reply of 10 items sets page to 3. An empty reply keeps page
        // at 2, so the next footer pull asks for 3 again.
        this.fragment.items.addAll(listData.getData());
        this.fragment.page = this.page;
      }
      else
      {
        ToastUtils.show(this.fragment.activity, this.fragment.getString(R.string.no_more_data));
      }
      if (this.fragment.adapter != null) this.fragment.adapter.notifyDataSetChanged();
    }
    // Reached for any delivered reply, so success is true even when handleResponse rejected it.
    ExhibitionReportFragment.completeLoading(this.fragment, this.refresh, true);
  }
}
