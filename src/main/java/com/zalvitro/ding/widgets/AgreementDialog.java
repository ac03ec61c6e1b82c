package com.zalvitro.ding.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalvitro.ding.R;
import com.zalvitro.ding.databinding.DialogAgreementBinding;
import com.zalvitro.ding.ui.base.WebProgressActivity;

/**
 * Asks the user to accept the user and privacy agreements before logging in. Agree runs
 * confirmListener (the login screen ticks its agreement box and goes on) and closes; disagree only
 * closes. The two agreement texts open the same pages as the login screen's links.
 */
public class AgreementDialog extends DialogFragment {
    public Runnable confirmListener;
    public DialogAgreementBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAgreementBinding.inflate(inflater, container, false);
        binding.tvUserAgreement.setOnClickListener(v -> WebProgressActivity.start(requireContext(), "用户协议",
                "http://api.vendor.example:8100/agreement/202503311906651690258399232/1"));
        binding.tvPrivacyAgreement.setOnClickListener(v -> WebProgressActivity.start(requireContext(), "隐私协议",
                "http://api.vendor.example:8100/agreement/202503311906656501653569536/1"));
        binding.btnAgree.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.run();
            }
        });
        binding.btnUnagree.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
