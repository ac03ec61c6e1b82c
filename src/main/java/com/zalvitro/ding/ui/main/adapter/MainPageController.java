/*
 * Builds the home, file and my pages in that order and wraps them in a MainPageAdapter on the
 * activity's support fragment manager. It then attaches that adapter to the given pager.
 */
package com.zalvitro.ding.ui.main.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitro.ding.ui.file.FileFrag;
import com.zalvitro.ding.ui.home.HomeFrag;
import com.zalvitro.ding.ui.my.MyFrag;
import com.zalvitro.ding.widgets.NoScrollViewPager;

import java.util.ArrayList;

public class MainPageController {
    public final NoScrollViewPager viewPager;

    public MainPageController(AppCompatActivity activity, NoScrollViewPager viewPager) {
        this.viewPager = viewPager;
        ArrayList fragments = new ArrayList<>();
        if (fragments.isEmpty()) {
            fragments.add(new HomeFrag());
            fragments.add(new FileFrag());
            fragments.add(new MyFrag());

        }
        // With three pages, a limit of 3 keeps every page created, so switching tabs never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(fragments.size());//设置ViewPager的预加载页面数量
        MainPageAdapter adapter = new MainPageAdapter(activity.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }
}
