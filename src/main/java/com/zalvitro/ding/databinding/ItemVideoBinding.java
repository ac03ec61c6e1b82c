/*
 * Binds the item_video layout: a relative-layout root with a RoundImageView thumbnail and a
 * duration label. The inflate overloads create the tree, and bind resolves both children by ID
 * before constructing the binding. It throws if either child is absent.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.widgets.RoundImageView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with ID roundiv_thumb has to be a RoundImageView, otherwise assigning the lookup
   * result in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView roundivThumb;

  @NonNull
  public final TextView tvDuration;

  private ItemVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView roundivThumb, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.roundivThumb = roundivThumb;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.roundiv_thumb;
      RoundImageView roundivThumb = ViewBindings.findChildViewById(rootView, id);
      if (roundivThumb == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ItemVideoBinding((RelativeLayout) rootView, roundivThumb, tvDuration);
    }
    // The numeric ID is turned back into its resource name so the exception says which child is
    // absent, e.g. id/tv_duration when only the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
