/*
 * Serves a fixed list of fragments to a pager, one page per list entry.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = null;

    public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end falls back to the first fragment instead of throwing. An empty
        // list still throws here and reports zero pages.
        return position < fragments.size() ? fragments.get(position) : fragments.get(0);
    }
}
