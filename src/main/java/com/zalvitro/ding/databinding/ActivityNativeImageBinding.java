/*
 * Binds the activity_native_image layout: a RecyclerView and an included layout, exposed as a
 * nested LayoutNoSearchDataBinding, under a LinearLayout root. inflate builds the tree and hands
 * it to bind. bind finds layout_nodate, wraps it with LayoutNoSearchDataBinding.bind, then finds
 * recycler_view. It throws with the name of the first id that is missing.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ActivityNativeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This wraps the view found under layout_nodate; that view's own children are reached through
   * this nested binding, not through fields of this class.
   */
  @NonNull
  public final LayoutNoSearchDataBinding layoutNodate;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNativeImageBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoSearchDataBinding layoutNodate, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutNodate = layoutNodate;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached separately below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_native_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_nodate;
      View layoutNodate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodate == null) {
        break missingId;
      }
      // This runs before recycler_view is checked, so the nested binding is built even when the
      // later lookup fails and the method throws.
      LayoutNoSearchDataBinding binding_layoutNodate = LayoutNoSearchDataBinding.bind(layoutNodate);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityNativeImageBinding((LinearLayout) rootView, binding_layoutNodate,
          recyclerView);
    }
    // id holds layout_nodate or recycler_view, depending on which check broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
