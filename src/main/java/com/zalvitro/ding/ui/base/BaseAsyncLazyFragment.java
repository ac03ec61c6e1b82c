package com.zalvitro.ding.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the pager fragments: inflates getLayoutId(), then runs initView(), initEvent() and
 * initData() before onViewCreated; onLazyLoad() runs once, the first time the page is resumed
 * while visible to the user.
 */
public abstract class BaseAsyncLazyFragment extends Fragment {

    /**
     * The host activity, set when the fragment is attached.
     */
    public FragmentActivity context;

    public View rootView;

    private boolean lazyLoaded;

    public abstract int getLayoutId();

    /**
     * Finds the views of the inflated layout; findView works from here on.
     */
    public abstract void initView();

    public void initEvent() {
    }

    public void initData() {
    }

    public void onLazyLoad() {
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initEvent();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadIfVisible();
    }

    private void lazyLoadIfVisible() {
        if (!lazyLoaded && rootView != null && isResumed() && getUserVisibleHint()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }
}
