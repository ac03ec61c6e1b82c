/*
 * Wraps a list item with a RelativeLayout root, a button, a player icon and name, path and size
 * texts. The inflate overloads create the view tree and pass its root to bind. bind finds each
 * child by id in a fixed order and stops with an exception naming the first one missing. An
 * instance therefore never carries an unset view.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ItemDefaultDingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRightNowUse;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * Refers to the root RelativeLayout itself, assigned by cast rather than found by id.
   */
  @NonNull
  public final RelativeLayout rlMusicItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  private ItemDefaultDingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRightNowUse,
      @NonNull ImageView ivPlayer, @NonNull RelativeLayout rlMusicItem, @NonNull TextView tvName,
      @NonNull TextView tvPath, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnRightNowUse = btnRightNowUse;
    this.ivPlayer = ivPlayer;
    this.rlMusicItem = rlMusicItem;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
  }

  /**
   * Typed as RelativeLayout so callers get layout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultDingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultDingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the result the item root, not the parent. addView below then attaches
    // it only on request, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_default_ding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultDingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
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

      // A root that is not a RelativeLayout fails here with ClassCastException rather than through
      // the missing-view path.
      RelativeLayout rlMusicItem = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // This is the last lookup, so tv_size is reported only if every earlier view was found.
      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemDefaultDingBinding((RelativeLayout) rootView, btnRightNowUse, ivPlayer,
          rlMusicItem, tvName, tvPath, tvSize);
    }
    // Reached only by break. For example, when tv_name is absent, id still equals R.id.tv_name and
    // the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
