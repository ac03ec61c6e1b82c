package com.zalvitro.ding.ui.file;

import com.zalvitro.ding.utils.Utils;

/**
 * Posted to the main handler after deleting one file: reloads the list, then shows the toast.
 */
class FileFrag$13 implements Runnable {
    public final FileFrag fragment;

    public FileFrag$13(FileFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadData();
        Utils.showToast("文件删除成功", false);
    }
}
