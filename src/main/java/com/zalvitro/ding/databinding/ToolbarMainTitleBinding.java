/*
 * Binds the toolbar_main_title tree, whose LinearLayout root is exposed both through getRoot and
 * as llToolbar, and whose single child field is tvTitle. inflate builds the tree and defers to
 * bind, which fails if tvTitle is absent.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ToolbarMainTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final TextView tvTitle;

  private ToolbarMainTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llToolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llToolbar = llToolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams, and
    // the caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_main_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout llToolbar = (LinearLayout) rootView;

      // tv_title is the only id checked, so the thrown message can only ever name it.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llToolbar, so both fields refer to
      // the same view.
      return new ToolbarMainTitleBinding((LinearLayout) rootView, llToolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
