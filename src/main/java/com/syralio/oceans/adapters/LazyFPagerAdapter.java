/*
 * Backs a ViewPager with a caller-owned list of fragments: the page at position i is
 * fragments.get(i), and the page count is the list's size, both read live from the same list.
 */
package com.syralio.oceans.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 按给定的Fragment列表提供页面。FragmentPagerAdapter会对当前页调用setUserVisibleHint(true)，
 * Fragment可据此在首次可见时再加载数据。
 */
public class LazyFPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, not copied, so later changes to the list change what getCount and getItem
     * return.
     */
    private List<Fragment> fragments;

    public LazyFPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
