/*
 * Provides a single-choice list for one of four filters, selected by the "Screening" extra: 1
 * industry, 2 city, 3 time, 4 brand. Industry, brand and city rows come from "id,name" string
 * arrays; time rows are fixed labels plus generated year-month strings. When "Screening_type" is
 * 0, an "unlimited" row with an empty id goes first. City mode also assigns pinyin initials and
 * sorts by them, shows the letter sidebar, and inserts the located province right after the
 * unlimited row. Tapping a row returns it as "data" with RESULT_OK and closes the screen.
 */
package com.cyrodor.zhanhuitong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.ScreeningCityAdapter;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.core.ConfigStore;
import com.cyrodor.zhanhuitong.util.PinyinComparator;
import com.cyrodor.zhanhuitong.util.PinyinHelper;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.SideBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 抽离筛选部分
 */
public class ScreeningActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    @ViewInject(R.id.sidrbarview)
    SideBarView sideBar; // 侧部栏

    @ViewInject(R.id.listview)
    ListView listView;

    /**
     * When the extra is absent this stays 0, initData matches no case, and the list stays empty.
     */
    private int screeningMode; // 1:行业 2:地区 3:时间 4:品牌
    /**
     * This also stays 0 when the extras are missing, so the unlimited row is added by default.
     */
    private int filterType = 0; // 为0时在列表前添加"不限"

    /**
     * These are scratch fields that the array-based init methods overwrite entry by entry.
     */
    private String[] titles; // 标题id

    private String[] parts;

    ScreeningCityAdapter adapter;

    private PinyinHelper pinyinHelper;
    private PinyinComparator comparator; // Pinyin比较器
    private ConfigStore locationHelper;

    /**
     * Only one init method runs per screen, so this list holds the rows of a single mode.
     */
    private List<ScreeningInfo> items = new ArrayList<ScreeningInfo>();// 列表数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening);
        ViewUtils.inject(this);

        pinyinHelper = PinyinHelper.getInstance(); // PinYin转换帮助类
        comparator = new PinyinComparator();

        getRightText().setVisibility(View.GONE);

        listView.setOnItemClickListener(this);
        // readArguments must run before initData, because initData switches on screeningMode.
        readArguments(); // 读取筛选参数
        initData();
    }

    /**
     * 解析Intent中的参数
     */
    private void readArguments() {
        // If the extras are missing, the exception is swallowed and both fields keep their
        // defaults.
        try {
            screeningMode = getIntent().getExtras().getInt("Screening");
            filterType = getIntent().getExtras().getInt("Screening_type");
        } catch (Exception e) {
        }
    }

    /**
     * 在创建的时候初始化数据
     */
    private void initData() {
        switch (screeningMode) {
            case 1: // 行业
                setTitleText(R.string.sel_interest);
                initInterestList();
                break;
            case 2:// 城市
                setTitleText(R.string.sel_city);
                initCityList();
                initSideBar();
                break;
            case 3:// 时间
                setTitleText(R.string.sel_time);
                initTimeList();
                break;
            case 4:// 品牌
                // Brand mode reuses the industry title string.
                setTitleText(R.string.sel_interest);
                initBrandList();
                break;
            default:
        }
    }

    /**
     * 让右边索引变得可见，并且初始化索引响应事件，方便在城市界面中使用
     */
    private void initSideBar() {
        // The letter index is shown only in city mode.
        sideBar.setVisibility(View.VISIBLE);
        sideBar.setOnTouchingLetterChangedListener(new LetterIndexListener(ScreeningActivity.this));
    }

    /**
     * 从配置文件初始化行业list
     */
    private void initInterestList() {
        titles = getResources().getStringArray(R.array.interest_industry_title_id); // 读取资源xml
        for (int i = 0, len = titles.length; i < len; i++) {
            // An entry such as "5,Name" splits into the id "5" (parts[0]) and the name "Name"
            // (parts[1]).
            parts = titles[i].split(",");
            items.add(new ScreeningInfo(parts[0], parts[1]));// 添加到list中
        }
        // The unlimited row goes in at index 0 with an empty id, ahead of the array order.
        if (filterType == 0) {
            items.add(0, new ScreeningInfo("", getResources().getString(
                    R.string.unlimit))); // 添加不限
        }
        adapter = new ScreeningCityAdapter(this, items);
        listView.setAdapter(adapter);
    }

    /**
     * 从配置文件初始化品牌list
     */
    private void initBrandList() {
        titles = getResources().getStringArray(R.array.found_brand_industry_title_id); // 读取资源xml
        for (int i = 0, len = titles.length; i < len; i++) {
            parts = titles[i].split(",");
            items.add(new ScreeningInfo(parts[0], parts[1]));// 添加到list中
        }
        if (filterType == 0) {
            items.add(0, new ScreeningInfo("", getResources().getString(
                    R.string.unlimit))); // 添加不限
        }
        adapter = new ScreeningCityAdapter(this, items);
        listView.setAdapter(adapter);
    }

    /**
     * 从配置文件初始化城市列表
     */
    private void initCityList() {
        String[] citys = getResources().getStringArray(R.array.citys_title_id);
        for (int i = 0, len = citys.length; i < len; i++) {
            parts = citys[i].split(",");
            items.add(new ScreeningInfo(parts[0], parts[1]));
        }

        // The letters are set on the same ScreeningInfo objects, which are then collected into a
        // new list.
        List<ScreeningInfo> screeningInfos = assignSortLetters(items);// 生成索引处理
        // Sorting happens before the unlimited and province rows are inserted, so those rows stay
        // at the top whatever the comparator does with them.
        Collections.sort(screeningInfos, comparator);// 字母排序

        if (filterType == 0) {
            // The unlimited row gets the "#" letter.
            screeningInfos.add(0, new ScreeningInfo("", getResources()
                    .getString(R.string.unlimit), "#"));

            // The province name comes from the stored location info, which getLocationHelper
            // creates lazily.
            String province = getLocationHelper().loadBaiduInfo(this).getProvince(); // 地理位置,例如：四川省
            if (!StringUtils.isEmpty(province)) { // 判断地理位置是否获取到
                // The id is looked up in the sorted list by exact name; a null or empty result
                // adds no row.
                String provinceId = findIdByName(screeningInfos, province);// 根据地点名称查找id
                if (!StringUtils.isEmpty(provinceId)) {
                    // Index 1 places the province directly after "unlimited". The province also
                    // stays at its sorted place, so it appears twice.
                    screeningInfos.add(1, new ScreeningInfo(provinceId, province, "#"));// 如果用户定位到省,则把省添加到"不限"之后
                }
            }
        }
        adapter = new ScreeningCityAdapter(this, screeningInfos);
        listView.setAdapter(adapter);
    }

    /**
     * 根据地点名称在列表中查找id
     * @param name 地点名称
     * @return 对应的id
     */
    private String findIdByName(List<ScreeningInfo> screeningInfos, String name){
        String id = null;
        for (ScreeningInfo screeningInfo : screeningInfos) { // 遍历查找
            // Names must match exactly, and the first match wins.
            if (screeningInfo.getName().equals(name)) {
                id = screeningInfo.getId(); // 找到对应位置的id
                break;
            }
        }
        return id;
    }

    /**
     * 根据汉字翻译成拼音，然后分别抽取首字母填入到ScreeningInfo中，为侧边索引排序做准备
     * @param screeningInfos 汉字列表
     * @return ScreeningInfo列表
     */
    private List<ScreeningInfo> assignSortLetters(List<ScreeningInfo> screeningInfos) {
        List<ScreeningInfo> changeList = new ArrayList<ScreeningInfo>(); // 替换
        String lettersRegex = "[A-Z]";
        int size = screeningInfos.size();
        for (int i = 0; i < size; i++) {
            ScreeningInfo screeningInfo = screeningInfos.get(i);
            String pinyin = pinyinHelper
                    .getPinyin(screeningInfos.get(i).getName());
            // The pinyin helper gives the wrong reading for one city's first character, so that
            // result is replaced before its initial is taken.
            if (pinyin.equals("zhongqing")) { // 重庆拼音特殊处理，不然得zhong QING
                pinyin = "chongqing";
            }
            // The first pinyin letter is upper-cased: "beijing" gives "B". A result outside A–Z
            // falls back to "#".
            String sortLetters = pinyin.substring(0, 1).toUpperCase(); // 抽取首字母大写
            if (sortLetters.matches(lettersRegex)) {
                screeningInfo.setSortLetters(sortLetters.toUpperCase());
            } else {
                screeningInfo.setSortLetters("#");
            }
            changeList.add(screeningInfo);
        }
        return changeList;
    }

    /**
     * 初始化时间列表
     */
    private void initTimeList() {
        // The three fixed rows (unlimited, week, month) always go first, whatever the filter type.
        items.add(0, new ScreeningInfo(getString(R.string.unlimit)));
        items.add(1, new ScreeningInfo(getString(R.string.week)));
        items.add(2, new ScreeningInfo(getString(R.string.month)));

        // 添加本月前后各3个月(不含本月)
        addMonths(items, -3, 4);

        // The time rows are the three fixed labels plus six months from addMonths.
        adapter = new ScreeningCityAdapter(this, items); // list的适配器
        listView.setAdapter(adapter);
    }

    /**
     * 添加若干个月信息到日期列表
     * @param items 列表
     * @param start 开始
     * @param end 终止
     */
    private void addMonths(List<ScreeningInfo> items, int start, int end) {
        // With start -3 and end 4, i runs from -3 to 3. If the current month is November of year
        // Y, the rows are Y-08, Y-09, Y-10, Y-12, (Y+1)-01 and (Y+1)-02.
        for (int i = start; i < end; i++) {
            // A fresh calendar each time keeps the offsets from accumulating; add(MONTH, i) also
            // moves the year across boundaries.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, i);
            int year = calendar.get(Calendar.YEAR); // 得到年
            int month = calendar.get(Calendar.MONTH) + 1; // 得到月,注意要+1
            // i == 0 is the current month, which is skipped.
            if (i != 0) { // 等于0就是本月,跳过
                // Months 1–9 are zero-padded, so every month label has two digits, such as "-03".
                if (month < 10) { // 小于10在数字前加个0
                    items.add(new ScreeningInfo(year + "-" + "0"
                            + month));
                } else { // 两位数的月份直接使用
                    items.add(new ScreeningInfo(year + "-" + month));
                }
            }
        }
    }

    /**
     * 得到地理位置帮助类
     * @return 地理位置帮助类
     */
    private ConfigStore getLocationHelper() {
        // Created once on first use and reused afterwards.
        if (locationHelper == null) {
            locationHelper = new ConfigStore();
        }
        return locationHelper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // The tapped row, including the unlimited row with its empty id, goes back to the caller
        // under "data".
        intent.putExtra("data", (ScreeningInfo) parent.getItemAtPosition(position));// 携带值过去
        // The result must be set before finishing, so the caller receives it.
        setResult(Activity.RESULT_OK, intent); // 返回
        AppManager.getInstance().finishActivity(activity); // 关闭当前窗口
    }
}
