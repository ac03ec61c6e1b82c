/*
 * Feeds a fixed list of fragments to a view pager, one page per entry in list order. The page
 * count is the list size.
 */
package com.zalvitro.ding.ui.main.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainPageAdapter extends FragmentStatePagerAdapter {
    public final List fragments;

    public MainPageAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * 获取滑动列表数量
     */
    @Override
    public final int getCount() {
        return fragments.size();
    }

    /**
     * 获取当前位置的单个滑动子项
     */
    @Override
    public final Fragment getItem(int position) {
        // The list is raw, so each entry is cast here. An entry that is not a Fragment fails with
        // a ClassCastException when its page is first requested.
        return (Fragment) fragments.get(position);
    }

    /**
     * 空实现，不做任何处理
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {

    }

}
