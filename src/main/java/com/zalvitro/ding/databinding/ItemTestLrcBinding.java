/*
 * Binds item_test_lrc, a constraint-layout row with two frame containers, three text views and a
 * check box. The inflate overloads create the tree and pass it to bind. bind looks up all six
 * children in a fixed order, starting with the check box. Only then does it build the instance
 * through the private constructor, so a half-filled binding can never exist.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ItemTestLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox ck;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Every field is assigned exactly once here, which is what lets them be public final and read
   * without null checks.
   */
  private ItemTestLrcBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox ck,
      @NonNull FrameLayout flEnd, @NonNull FrameLayout flStart, @NonNull TextView tvEndTime,
      @NonNull TextView tvItem, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ck = ck;
    this.flEnd = flEnd;
    this.flStart = flStart;
    this.tvEndTime = tvEndTime;
    this.tvItem = tvItem;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestLrcBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the result is a detached
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater give the root the parent's
    // layout params; the explicit addView below is the only way this method attaches.
    View root = inflater.inflate(R.layout.item_test_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestLrcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.ck;
      CheckBox ck = ViewBindings.findChildViewById(rootView, id);
      if (ck == null) {
        break missingId;
      }

      id = R.id.fl_end;
      FrameLayout flEnd = ViewBindings.findChildViewById(rootView, id);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.fl_start;
      FrameLayout flStart = ViewBindings.findChildViewById(rootView, id);
      if (flStart == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemTestLrcBinding((ConstraintLayout) rootView, ck, flEnd, flStart, tvEndTime,
          tvItem, tvStartTime);
    }
    // Example: with the check box present but fl_end absent, id was last set to R.id.fl_end, so
    // the thrown message ends in id/fl_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
