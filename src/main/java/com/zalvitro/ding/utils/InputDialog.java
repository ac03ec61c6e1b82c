package com.zalvitro.ding.utils;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalvitro.ding.R;
import com.zalvitro.ding.databinding.LayoutInputDialogBinding;

import java.io.File;

/**
 * Rename dialog for an audio file. It shows the current name without its extension, keeps only
 * CJK, letters, digits and '_' in the new name, renames the file on disk (same folder, same
 * extension) and hands the new absolute path to onRename. The caller dismisses it.
 */
public class InputDialog {
    public final Context context;
    public final String currentPath;
    public final Dialog dialog;
    public final LayoutInputDialogBinding binding;
    public OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        void onRename(String newFilePath);

        void onCancel();
    }

    public InputDialog(Context context, String currentPath) {
        this.context = context;
        this.currentPath = currentPath;
        dialog = new Dialog(context, R.style.InputDialog);
        binding = LayoutInputDialogBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        binding.easyDialogTitleTextView.setText("重命名");
        binding.etInputFileName.setFilters(new InputFilter[]{new AlnumInputFilter()});
        binding.etInputFileName.setText(FileUtils.getNameWithoutSuffix(new File(currentPath).getName()));
        binding.etInputFileName.setSelection(binding.etInputFileName.getText().length());
        binding.ivClean.setOnClickListener(v -> binding.etInputFileName.setText(""));
        binding.tvCancel.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onCancel();
            } else {
                dismiss();
            }
        });
        binding.tvOk.setOnClickListener(v -> rename());
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Renames the file to the typed name. An empty name, a name already taken in the folder or a
     * failed rename only shows a toast and leaves the dialog open.
     */
    public final void rename() {
        String name = binding.etInputFileName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast("文件名不能为空", false);
            return;
        }
        File oldFile = new File(currentPath);
        String extension = FileUtils.getExtension(currentPath);
        File newFile = new File(oldFile.getParentFile(), TextUtils.isEmpty(extension) ? name : name + "." + extension);
        if (newFile.getAbsolutePath().equals(oldFile.getAbsolutePath())) {
            dismiss();
            return;
        }
        if (newFile.exists()) {
            Utils.showToast("文件名已存在", false);
            return;
        }
        if (!oldFile.renameTo(newFile)) {
            Utils.showToast("重命名失败", false);
            return;
        }
        // Lets the media store drop the old entry and index the renamed file.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{oldFile.getAbsolutePath(), newFile.getAbsolutePath()}, null, null);
        Utils.showToast("重命名成功", false);
        if (onButtonClickListener != null) {
            onButtonClickListener.onRename(newFile.getAbsolutePath());
        } else {
            dismiss();
        }
    }
}
