package com.cyrodor.zhanhuitong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import com.cyrodor.zhanhuitong.host.AppTest;

public class StartTest extends AppTest {

    @Test
    public void splashOpensTheFiveTabsAndTheFirstListsExhibitions() {
        MainTabHost tabs = launch();
        assertEquals(5, tabs.getTabHost().getTabWidget().getTabCount());
        Activity home = tabs.getCurrentActivity();
        waitFor(() -> texts(home).contains("广州国际餐饮博览会"));
    }
}
