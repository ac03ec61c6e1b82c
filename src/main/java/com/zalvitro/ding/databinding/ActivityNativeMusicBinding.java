/*
 * Binds the activity_native_music layout, which has the same shape as the image screen: a
 * RecyclerView plus an included layout wrapped as a LayoutNoSearchDataBinding, under a
 * LinearLayout root. inflate produces the tree and bind resolves the two ids in order. bind
 * returns a binding only when both are present and otherwise throws naming the missing one.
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

public final class ActivityNativeMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the nested binding over the view with id layout_nodate; fields for that included
   * layout's children live on it.
   */
  @NonNull
  public final LayoutNoSearchDataBinding layoutNodate;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNativeMusicBinding(@NonNull LinearLayout rootView,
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
  public static ActivityNativeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent but never attaches to it; the manual addView below does
    // that and throws if attachToParent is true while the parent is null.
    View root = inflater.inflate(R.layout.activity_native_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_nodate;
      View layoutNodate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodate == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, ahead of the recycler_view check, so a
      // later failure discards this nested binding.
      LayoutNoSearchDataBinding binding_layoutNodate = LayoutNoSearchDataBinding.bind(layoutNodate);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups pass; a different root type throws
      // ClassCastException here.
      return new ActivityNativeMusicBinding((LinearLayout) rootView, binding_layoutNodate,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
