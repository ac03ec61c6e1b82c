/*
 * Binds layout_my_item_info, a frame root holding four linear-layout entries. inflate creates the
 * tree, and bind resolves all four children before building the instance. A missing child stops
 * binding with an exception that names it.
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

public final class LayoutMyItemInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDoc;

  @NonNull
  public final LinearLayout llReminder;

  @NonNull
  public final LinearLayout llYh;

  @NonNull
  public final LinearLayout llYs;

  /**
   * All four entries are passed in already resolved, so the fields are never null after
   * construction.
   */
  private LayoutMyItemInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llDoc,
      @NonNull LinearLayout llReminder, @NonNull LinearLayout llYh, @NonNull LinearLayout llYs) {
    this.rootView = rootView;
    this.llDoc = llDoc;
    this.llReminder = llReminder;
    this.llYh = llYh;
    this.llYs = llYs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no layout params from a container are applied to the root during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which keeps the returned view the layout
    // root; attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.layout_my_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyItemInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Lookups run ll_doc, ll_reminder, ll_yh, ll_ys in that order, and the first null result ends
    // the block with id still set to that entry.
    missingId: {
      id = R.id.ll_doc;
      LinearLayout llDoc = ViewBindings.findChildViewById(rootView, id);
      if (llDoc == null) {
        break missingId;
      }

      id = R.id.ll_reminder;
      LinearLayout llReminder = ViewBindings.findChildViewById(rootView, id);
      if (llReminder == null) {
        break missingId;
      }

      id = R.id.ll_yh;
      LinearLayout llYh = ViewBindings.findChildViewById(rootView, id);
      if (llYh == null) {
        break missingId;
      }

      id = R.id.ll_ys;
      LinearLayout llYs = ViewBindings.findChildViewById(rootView, id);
      if (llYs == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast throws ClassCastException before any binding is
      // returned.
      return new LayoutMyItemInfoBinding((FrameLayout) rootView, llDoc, llReminder, llYh, llYs);
    }
    // Example: with ll_reminder absent the message reads "Missing required view with ID: "
    // followed by a resource name ending in id/ll_reminder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
