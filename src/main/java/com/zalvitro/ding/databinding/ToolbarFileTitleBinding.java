/*
 * Binds the toolbar_file_title tree: a LinearLayout root, also exposed as llToolbar, plus the
 * RelativeLayout rlClear and the TextView tvTitle beneath it. Every binding passes through bind,
 * which inflate calls after building a detached tree, so both creation paths share the same
 * checks.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ToolbarFileTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlClear;

  @NonNull
  public final TextView tvTitle;

  private ToolbarFileTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llToolbar,
      @NonNull RelativeLayout rlClear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llToolbar = llToolbar;
    this.rlClear = rlClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFileTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFileTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means bind receives the inflated root,
    // not parent; letting the inflater attach would make it return parent instead.
    View root = inflater.inflate(R.layout.toolbar_file_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFileTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // llToolbar and the root are one object, so there is no id to check for it; only rlClear and
      // tvTitle can send control to the throw.
      LinearLayout llToolbar = (LinearLayout) rootView;

      id = R.id.rl_clear;
      RelativeLayout rlClear = ViewBindings.findChildViewById(rootView, id);
      if (rlClear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ToolbarFileTitleBinding((LinearLayout) rootView, llToolbar, rlClear, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
