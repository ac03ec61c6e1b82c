package com.zalvitro.ding.ui.home.frag;

import android.view.View;

/**
 * Publishes the loaded rows on the main thread and picks which view to show.
 */
class AudioDeal1Fragment$4$2 implements Runnable {
    public final AudioDeal1Fragment$4 task;

    public AudioDeal1Fragment$4$2(AudioDeal1Fragment$4 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.audioList.clear();
        // Copying rather than sharing loadedList lets the next load clear loadedList without
        // touching the shown list.
        task.fragment.audioList.addAll(task.fragment.loadedList);
        task.fragment.adapter.setItems(task.fragment.audioList);
        task.fragment.adapter.notifyDataSetChanged();
        if (task.fragment.audioList.size() > 0) {
            task.fragment.recyclerView.setVisibility(View.VISIBLE);
            task.fragment.loadingView.setVisibility(View.GONE);
            task.fragment.progressBar.setVisibility(View.GONE);
            task.fragment.emptyView.setVisibility(View.GONE);
        } else {
            // An empty result keeps loadingView visible but swaps its progress bar for the no-data
            // view.
            task.fragment.recyclerView.setVisibility(View.GONE);
            task.fragment.loadingView.setVisibility(View.VISIBLE);
            task.fragment.progressBar.setVisibility(View.GONE);
            task.fragment.emptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last, so a new load can only start after this result is shown.
        task.fragment.loading = false;
    }
}
