/*
 * Feeds a ViewPager from two lists the caller owns and may keep. The page count comes from
 * fragments alone, and titles may be null or shorter, in which case the extra pages get a null
 * title.
 */
package com.belvoro.duke.commom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * description: ViewPager 的 Fragment 适配器，页标题供标签栏使用
 * fragments and titles are parallel: page i shows fragments.get(i) under titles.get(i).
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: three fragments and two titles give page 2 a null title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
