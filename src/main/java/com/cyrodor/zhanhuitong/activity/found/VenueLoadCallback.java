/*
 * Applies a venue list reply to VenueActivity once parseStateSilently accepts it. Page 1 replaces
 * the list and rebuilds the adapter, and a later page appends to the list. The refresh or pull
 * state is always closed through finishRefresh.
 */
package com.cyrodor.zhanhuitong.activity.found;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.VenueAdapter;
import com.cyrodor.zhanhuitong.bean.VenueInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class VenueLoadCallback
  implements ResponseCallback
{
  final VenueActivity activity;
  private final int page;
  private final boolean refresh;
  
  VenueLoadCallback(VenueActivity activity, int page, boolean refresh)
  {
    this.activity = activity;
    this.page = page;
    this.refresh = refresh;
  }
  
  @Override
  public void onError()
  {
    this.activity.finishRefresh(this.activity.refreshView, this.refresh, false);
  }
  
  @Override
  public void onNoNetwork()
  {
    this.activity.finishRefresh(this.activity.refreshView, this.refresh, false);
  }
  
  @Override
  public void onResult(String response)
  {
    if (this.activity.parseStateSilently(response))
    {
      WSListData<VenueInfo> listData = JsonParser.fromJson(response, new VenueListToken(this));
      // Page 1 installs a new adapter over the same venues list and resets activity.page to 1.
      if (this.page == 1)
      {
        this.activity.venues.clear();
        this.activity.venues.addAll(listData.getData());
        this.activity.page = 1;
        this.activity.adapter = new VenueAdapter(this.activity.activity, this.activity.venues);
        this.activity.listView.setAdapter(this.activity.adapter);
      }
      else if (listData.getData().size() > 0)
      {
        // A later page moves activity.page only when it has items. If page is 2 and page 3 comes
        // back empty, page stays 2, so the next load-more asks for 3 again.
        this.activity.venues.addAll(listData.getData());
        this.activity.page = this.page;
      }
      else
      {
        ToastUtils.show(this.activity.activity, this.activity.getString(R.string.no_more_data));
      }
      if (this.activity.adapter != null) this.activity.adapter.notifyDataSetChanged();
    }
    // Reached for any delivered reply, so success is true even when parseStateSilently rejected
    // it.
    this.activity.finishRefresh(this.activity.refreshView, this.refresh, true);
  }
}
