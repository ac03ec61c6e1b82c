/*
 * Wraps the views of one audio conversion list item with a CardView root: a button, a player icon,
 * and edit-time, name and size texts. The inflate overloads build the item from its layout and
 * hand the root to bind. bind resolves every child by id and throws, naming the first one it
 * cannot find. Because of this, all public fields are set on any instance returned.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ItemAudioFormatConversionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnRightNowUse;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * Points at the root card itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final CardView rlMusicItem;

  @NonNull
  public final TextView tvEditTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private ItemAudioFormatConversionBinding(@NonNull CardView rootView,
      @NonNull Button btnRightNowUse, @NonNull ImageView ivPlayer, @NonNull CardView rlMusicItem,
      @NonNull TextView tvEditTime, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnRightNowUse = btnRightNowUse;
    this.ivPlayer = ivPlayer;
    this.rlMusicItem = rlMusicItem;
    this.tvEditTime = tvEditTime;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  /**
   * Returns the view held at construction, typed as CardView.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioFormatConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioFormatConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the item view even when a parent is given. Attaching, if asked,
    // happens afterwards through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_format_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioFormatConversionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, so only the first absent view is reported. If both
    // tv_edit_time and tv_size are missing, the message names tv_edit_time.
    missingId: {
      id = R.id.btn_right_now_use;
      Button btnRightNowUse = ViewBindings.findChildViewById(rootView, id);
      if (btnRightNowUse == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a search. A root of any other type fails here with
      // ClassCastException.
      CardView rlMusicItem = (CardView) rootView;

      id = R.id.tv_edit_time;
      TextView tvEditTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemAudioFormatConversionBinding((CardView) rootView, btnRightNowUse, ivPlayer,
          rlMusicItem, tvEditTime, tvName, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
