/*
 * Hosts the main screen: a bottom navigation bar with three tabs drives the view pager held by
 * MainPageController. selectedTab is shared with MainBackPressedCallback and ResetHomeTask, which
 * read and reset it to keep the bar and pager in step. The activity registers with the application
 * so that exiting can close every registered activity.
 */
package com.zalvitro.ding.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.databinding.ActivityMainBinding;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.main.adapter.MainPageController;

@SuppressLint("RestrictedApi")
public class MainActivity extends BaseHttpFragmentActivity {

    public ActivityMainBinding binding;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first back
     * press on the home tab always shows the toast.
     */
    public long lastBackPressTime;
    public MainPageController pageController;

    /**
     * 0 is home, 1 is file and 2 is my; both the navigation listener and the pager use this index.
     */
    public int selectedTab = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ZZApplication.instance.addActivity(this);
        pageController = new MainPageController(this, binding.fragmentContainer);

        // 获取 BottomNavigationView 的菜单视图
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) binding.navView.getChildAt(0);

        // 遍历菜单项，关闭长按功能
        for (int i = 0; i < menuView.getChildCount(); i++) {
            // Returning true consumes each tab's long press, so the item's default long-press
            // handling never runs. The cast above relies on the bar's first child being its menu
            // view.
            View item = menuView.getChildAt(i);
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 当长按时什么都不做
                    return true; // 返回 true 表示长按事件被消费了
                }
            });
        }

        // Set item selection listener
        binding.navView.setOnNavigationItemSelectedListener(item -> {
            // An unmatched id leaves selectedTab as it was, but the pager is still set and the
            // selection is accepted.
            if (item.getItemId() == R.id.nav_home) {
                selectedTab = 0;
            } else if (item.getItemId() == R.id.nav_file) {
                selectedTab = 1;
            } else if (item.getItemId() == R.id.nav_my) {
                selectedTab = 2;
            }

            pageController.viewPager.setCurrentItem(selectedTab);
            return true;
        });

        // Set initial selected item based on selectedTab value
        switch (selectedTab) {
            case 1:
                binding.navView.setSelectedItemId(R.id.nav_file);
                break;
            case 2:
                binding.navView.setSelectedItemId(R.id.nav_my);
                break;
            case 0:
                binding.navView.setSelectedItemId(R.id.nav_home);
                break;
        }

        // Set initial page in ViewPager
        pageController.viewPager.setCurrentItem(selectedTab);

        // The callback is created enabled, so every back press on this activity goes through it.
        MainBackPressedCallback backCallback = new MainBackPressedCallback(this);
        getOnBackPressedDispatcher().addCallback(backCallback);
    }

}
