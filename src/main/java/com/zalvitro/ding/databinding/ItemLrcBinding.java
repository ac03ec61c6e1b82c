/*
 * Binds the item_lrc layout so callers reach its frame root, two frame containers and three text
 * views through typed fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind resolves every child by ID and only then calls the private
 * constructor, so a binding either holds all six views or is never created.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ItemLrcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
   * Private, so bind is the only route to an instance, and bind passes only lookups that returned
   * non-null.
   */
  private ItemLrcBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flEnd,
      @NonNull FrameLayout flStart, @NonNull TextView tvEndTime, @NonNull TextView tvItem,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.flEnd = flEnd;
    this.flStart = flStart;
    this.tvEndTime = tvEndTime;
    this.tvItem = tvItem;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLrcBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_* attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLrcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and attaching is
    // done below when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLrcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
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

      // The cast requires the layout root to be a FrameLayout; any other root type raises
      // ClassCastException here.
      return new ItemLrcBinding((FrameLayout) rootView, flEnd, flStart, tvEndTime, tvItem,
          tvStartTime);
    }
    // Example: if both fl_start and tv_item are missing, the block is left at fl_start, so the
    // message names id/fl_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
