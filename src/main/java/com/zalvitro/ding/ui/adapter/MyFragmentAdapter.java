/*
 * Backs a ViewPager with fragments and titles held in two parallel lists, kept by reference rather
 * than copied, so later changes to either list are seen by the next call.
 */
package com.zalvitro.ding.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments, with the page titles a tab layout shows.
 */
public class MyFragmentAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<Fragment> fragments;
    public final ArrayList<String> titles;

    public MyFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count follows fragments alone, so titles needs an entry for each index or
        // getPageTitle throws.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
