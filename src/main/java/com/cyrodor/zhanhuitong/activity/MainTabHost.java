/*
 * Builds the main tabbed screen. The tab names and icons come from two resource arrays, and each
 * index is paired with a fixed activity class. One tab is added per name, and its content is an
 * intent to that activity carrying its "index". onCreate removes the title bar before setting the
 * layout and then calls initTabs, which selects the first tab.
 */
package com.cyrodor.zhanhuitong.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.activities.ActivitiesActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionActivity;
import com.cyrodor.zhanhuitong.activity.found.FoundActivity;
import com.cyrodor.zhanhuitong.activity.information.InformationActivity;
import com.cyrodor.zhanhuitong.activity.live.LiveActivity;

/**
 * 主页类
 */
@SuppressWarnings("deprecation")
public class MainTabHost extends TabActivity {

    private Activity activity;
    private TabHost tabHost;
    private String[] tabNames;
    /**
     * initTabs indexes this array with the same i as the name and icon arrays, so tab i opens
     * tabClasses[i]. The order must match main_tabname and main_tabicon.
     */
    private final Class<?>[] tabClasses = { ExhibitionActivity.class,
            InformationActivity.class, LiveActivity.class,
            ActivitiesActivity.class, FoundActivity.class };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        setContentView(R.layout.main_tab); // 设置tabhost样式
        // This field must be set before initTabs, because createTabView and createTabSpec use it.
        activity = this;// 指向自己
        initTabs();// 初始化tab页面
    }

    /**
     * 生成tab标签显示
     */
    private View createTabView(String tabname, int icon) {
        // The view is inflated without a parent; the TabHost attaches it as the tab's indicator.
        View tabView = View.inflate(activity.getApplicationContext(),
                R.layout.main_tab_item, null);
        ((TextView) tabView.findViewById(R.id.tab_title)).setText(tabname);// 设置tab标签
        ((ImageView) tabView.findViewById(R.id.tab_icon))
                .setImageResource(icon);// 设置tab图标
        return tabView;
    }

    /**
     * 初始化tab标签页
     * @param tab tab名称
     * @param icon tab图标的资源id
     * @param intentClass 对应tab点击事件最终处理类
     * @param tabindex tab标签顺序id
     */
    private TabHost.TabSpec createTabSpec(String tab, int icon,
            Class<?> intentClass, int tabindex) {
        Intent intent = new Intent(activity, intentClass);
        // The child activity reads its own tab position, 0 to 4, from "index".
        intent.putExtra("index", tabindex);
        return tabHost.newTabSpec(tab).setIndicator(createTabView(tab, icon))
                .setContent(intent);
    }

    /**
     * 初始化所有tab标签页
     */
    private void initTabs() {
        tabHost = getTabHost();
        tabNames = getResources().getStringArray(R.array.main_tabname);// tab名称数组
        // A TypedArray lets each icon's resource id be read by position; getResourceId(i, 0)
        // returns 0 for an entry that is not a resource.
        TypedArray drawable = getResources() // tab图标资源ID数组
                .obtainTypedArray(R.array.main_tabicon);

        // 添加到tabhost中
        for (int i = 0, len = tabNames.length; i < len; i++) {
            tabHost.addTab(createTabSpec(tabNames[i],
                    drawable.getResourceId(i, 0),
                    tabClasses[i], i));
        }
        // The array is recycled only after the loop, because reads are no longer allowed after
        // recycle.
        drawable.recycle(); // 回收
        tabHost.setCurrentTab(0);// 默认选中第一个
    }
}
