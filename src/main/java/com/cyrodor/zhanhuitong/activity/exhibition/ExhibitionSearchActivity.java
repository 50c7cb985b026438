/*
 * Searches exhibitions by keyword and pages the results into a pull-to-refresh list, while keeping
 * up to five recent keywords in a ConfigStore as one comma-separated string. Every request goes
 * through loadSearchPage, whose callback receives the page number and refresh flag. Typing, focus
 * and editor actions are handled by separate listener classes that hold this activity. Tapping a
 * history entry fills the input, hides the history panel and starts a fresh page-1 search, and
 * tapping a result opens ExhibitionDetailsActivity with its exhid. Header and footer pulls post
 * their loads as tasks after a one-second delay.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.ExhibitionListAdapter;
import com.cyrodor.zhanhuitong.adapter.SearchKeyAdapter;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.core.ConfigStore;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExhibitionSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnHeaderRefreshListener, OnFooterRefreshListener {
    @ViewInject(R.id.pulltorefreshview) PullToRefreshView pullRefreshView;
    @ViewInject(R.id.listview) ListView resultListView;
    @ViewInject(R.id.group_search_parent) LinearLayout searchGroup;
    @ViewInject(R.id.et_key_search) EditText searchInput;
    @ViewInject(R.id.btn_clear) Button clearButton;
    @ViewInject(R.id.group_history) LinearLayout historyGroup;
    @ViewInject(R.id.listview_searchkey) ListView keywordListView;

    //搜索历史footer view
    private View footerView;

    /**
     * Created lazily by getHistoryStore; go through that getter, since this field is null until
     * first access.
     */
    private ConfigStore historyStore;
    ExhibitionListAdapter adapter;
    int page = 1;
    List<ExhibitionInfo> results = new ArrayList<ExhibitionInfo>();

    TextView.OnEditorActionListener editorActionListener = new ExhibitionSearchEditorActionListener(this);

    View.OnFocusChangeListener focusChangeListener = new ExhibitionSearchFocusListener(this);

    TextWatcher textWatcher = new ExhibitionSearchTextWatcher(this);

    /**
     * Requests one page of results for kw. When isRefresh is true the loading view is shown and
     * the failed view hidden first. pageNo and isRefresh go to ExhibitionSearchCallback, which
     * handles the reply.
     */
    void loadSearchPage(final boolean isRefresh, final String kw, final int pageNo) {
        if (isRefresh) {
            setLoadingVisibility(View.VISIBLE);
            setFailedVisible(View.GONE);
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "exhibition.exhSearch");
        params.addBodyParameter("kw", kw);
        params.addBodyParameter("page", String.valueOf(pageNo));
        addUserParams(params);
        sendRequest(params, new ExhibitionSearchCallback(this, pageNo, isRefresh));
    }

    /**
     * 保存搜索关键字
     * 逻辑判断：如果关键字不在存储里、则添加到存储
     * @param kw    :关键字
     */
    final void saveKeyword(final String kw){
        // History is stored newest first, with each entry followed by a comma, e.g. "b,a,".
        String history = getHistoryStore().load(this);
        // split drops the trailing empty string, so "b,a," gives two items.
        String[] items = history.split(",");

        //关键字不是搜索历史中的关键字，则添加到搜索历史
        if (!history.contains(kw + ",")){
            StringBuilder sb = new StringBuilder(history);
            //最多保存5条历史搜索
            if (items.length == 5){
                String tmpStr = history.substring(0, history.lastIndexOf(","));
                sb.delete(tmpStr.lastIndexOf(","), tmpStr.length());
            }
            // The new keyword goes to the front, keeping newest first.
            sb.insert(0, kw + ",");
            getHistoryStore().save(this, sb.toString());
        }
    }

    private void initViews(){
        super.setTitleText(R.string.exhibition_search);

        // The base class's emptyView is shown while the result list has no items.
        resultListView.setEmptyView(emptyView);

        pullRefreshView.setHeadRefresh(true);
        pullRefreshView.setFooterRefresh(true);
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);

        // Inflated without a parent; its clicks go to ExhibitionSearchClearListener.
        footerView = getLayoutInflater().inflate(R.layout.search_key_list_footer, null);
        footerView.setOnClickListener(new ExhibitionSearchClearListener(this));
        // Added as not selectable, so onItemClick is never called for the footer row, whose
        // keyword branch would otherwise call toString on its null data.
        keywordListView.addFooterView(footerView, null, false);

        // The keyboard shows a search action, which is handled by editorActionListener.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Rebuilds the history list from storage on each call; an empty store splits into one empty
     * string, so the list then holds one blank entry.
     */
    final void showHistory(){
        String history = getHistoryStore().load(this);
        String[] items = history.split(",");

        // Copied into a resizable ArrayList because Arrays.asList returns a fixed-size list.
        SearchKeyAdapter keyAdapter = new SearchKeyAdapter(this, new ArrayList<String>(Arrays.asList(items)), historyGroup);
        keywordListView.setAdapter(keyAdapter);
    }

    final ConfigStore getHistoryStore(){
        if (historyStore == null) {
            historyStore = new ConfigStore();
        }

        return historyStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_search);
        // Must run before any injected view field is used below.
        ViewUtils.inject(this);

        resultListView.setOnItemClickListener(this);
        keywordListView.setOnItemClickListener(this);

        // Runs before initViews, which reads emptyView from the base class.
        super.initBaseViews();
        initViews();

        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener, so the parent view picks the branch.
        if (parent == resultListView){
            ExhibitionInfo info = (ExhibitionInfo)parent.getItemAtPosition(position);
            Intent intent = new Intent(activity, ExhibitionDetailsActivity.class);
            intent.putExtra("exhid", info.getExhid());
            startActivity(intent);
        }else if (parent == keywordListView){
            // The tapped keyword becomes the query, and a full-refresh search starts at page 1.
            searchInput.setText(parent.getAdapter().getItem(position).toString());
            historyGroup.setVisibility(View.GONE);
            super.hideKeyboard();
            loadSearchPage(true, searchInput.getText().toString(), 1);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Delayed by one second before the load task runs.
        view.postDelayed(new ExhibitionSearchFirstPageTask(this), 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.postDelayed(new ExhibitionSearchLoadMoreTask(this), 1000);
    }

    @OnClick(R.id.btn_clear)
    public void clickBtnClear(View view){
        // Emptying the input also fires textWatcher.
        searchInput.setText(null);
    }

    @OnClick(R.id.group_history)
    public void clickGroupHistory(View view){
        historyGroup.setVisibility(View.GONE);

        // Making the container focusable and giving it focus takes focus off the search input.
        searchGroup.setFocusable(true);
        searchGroup.setFocusableInTouchMode(true);
        searchGroup.requestFocus();
        searchGroup.requestFocusFromTouch();

        super.hideKeyboard();
    }

    @Override
    public void onReload() {
        setFailedVisible(View.GONE);
        setLoadingVisibility(View.VISIBLE);

        // Trims the query here, whereas the history-tap path sends the text as it is.
        loadSearchPage(true, searchInput.getText().toString().trim(), 1);
    }
}
