/*
 * Holds typed references to the views of the layout_my_item_setting tree: its FrameLayout root and
 * the LinearLayouts llCustomerService, llSetting and llShare. Both inflate overloads end in bind,
 * and bind can also wrap a tree that already exists. That makes bind the one place where children
 * are resolved, once, into final fields.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class LayoutMyItemSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llShare;

  private LayoutMyItemSettingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llShare) {
    this.rootView = rootView;
    this.llCustomerService = llCustomerService;
    this.llSetting = llSetting;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only supplies the root's LayoutParams, and
    // the addView below does the attach, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_my_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyItemSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      return new LayoutMyItemSettingBinding((FrameLayout) rootView, llCustomerService, llSetting,
          llShare);
    }
    // id still holds the last id tried, so the message names the first absent view. With
    // ll_customer_service found but ll_setting missing, it reads "Missing required view with ID: "
    // plus the full resource name of ll_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
