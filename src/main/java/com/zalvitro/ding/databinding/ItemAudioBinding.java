/*
 * Wraps one inflated audio list item whose root is a CardView and gives typed access to its
 * button, player icon and name, path and size texts. Both inflate overloads end in bind. bind
 * looks each child up by id once and stops at the first one that is absent. So an instance exists
 * only when all of its views were found.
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

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnRightNowUse;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * Holds the same CardView object as the root. It is not a child found by id.
   */
  @NonNull
  public final CardView rlMusicItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  private ItemAudioBinding(@NonNull CardView rootView, @NonNull Button btnRightNowUse,
      @NonNull ImageView ivPlayer, @NonNull CardView rlMusicItem, @NonNull TextView tvName,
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
   * The return type is narrowed to CardView, so callers can use card methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root rather than the parent, while a given
    // parent still supplies layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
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

      // No lookup happens for this view. The cast throws ClassCastException if the bound view is
      // not a CardView.
      CardView rlMusicItem = (CardView) rootView;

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

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemAudioBinding((CardView) rootView, btnRightNowUse, ivPlayer, rlMusicItem, tvName,
          tvPath, tvSize);
    }
    // This is reached only through a break, and id then holds the failed lookup. For example, a
    // layout without tv_path ends here with R.id.tv_path, and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
