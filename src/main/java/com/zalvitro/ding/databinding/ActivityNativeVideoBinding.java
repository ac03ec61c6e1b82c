/*
 * Binds the activity_native_video layout: a RecyclerView and an included layout, held as a nested
 * LayoutNoSearchDataBinding, under a LinearLayout root. inflate turns the layout into views and
 * calls bind. bind finds layout_nodate, binds it, then finds recycler_view. If either lookup
 * returns null, it throws with that id's resource name instead of returning a half-filled binding.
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

public final class ActivityNativeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNoSearchDataBinding layoutNodate;

  /**
   * This is assigned from the recycler_view lookup; findChildViewById casts the match to
   * RecyclerView, so a view of another type under that id fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNativeVideoBinding(@NonNull LinearLayout rootView,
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
  public static ActivityNativeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from adding the root, while the parent still shapes
    // its layout params; the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_native_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_nodate;
      View layoutNodate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodate == null) {
        break missingId;
      }
      // The nested binding is created before the second lookup; if recycler_view is absent it is
      // dropped when the method throws.
      LayoutNoSearchDataBinding binding_layoutNodate = LayoutNoSearchDataBinding.bind(layoutNodate);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityNativeVideoBinding((LinearLayout) rootView, binding_layoutNodate,
          recyclerView);
    }
    // The message carries the resource name of whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
