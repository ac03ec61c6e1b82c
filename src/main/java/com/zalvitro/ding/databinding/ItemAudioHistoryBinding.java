/*
 * Wraps one history list item whose root is a LinearLayout with twelve named descendants: two text
 * views, three image views, two linear layouts, two relative layouts and three file texts. The
 * inflate overloads create the item from its layout and pass the root to bind. bind searches the
 * hierarchy for each id in a fixed order and aborts at the first absent one. Every field of a
 * returned instance is therefore non-null.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ItemAudioHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView even though it serves as a tappable entry, so only TextView and View methods
   * apply.
   */
  @NonNull
  public final TextView btnFileMore;

  @NonNull
  public final TextView btnFileShare;

  /**
   * An image paired by name with btnFileMore; the two are separate views with separate ids.
   */
  @NonNull
  public final ImageView ivFileMore;

  @NonNull
  public final ImageView ivFileShare;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * A container found by id, so callers can change visibility or layout of its group as a whole.
   */
  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llTxt;

  @NonNull
  public final RelativeLayout rlLeftPlayer;

  /**
   * Found by its own id below the root, so it is a different view from the LinearLayout returned
   * by getRoot().
   */
  @NonNull
  public final RelativeLayout rlMusicItem;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvFileTime;

  /**
   * Private; bind calls it only after all twelve lookups succeed, which upholds the NonNull
   * annotations on the fields.
   */
  private ItemAudioHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFileMore,
      @NonNull TextView btnFileShare, @NonNull ImageView ivFileMore,
      @NonNull ImageView ivFileShare, @NonNull ImageView ivPlayer,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llTxt,
      @NonNull RelativeLayout rlLeftPlayer, @NonNull RelativeLayout rlMusicItem,
      @NonNull TextView tvFileName, @NonNull TextView tvFilePath, @NonNull TextView tvFileTime) {
    this.rootView = rootView;
    this.btnFileMore = btnFileMore;
    this.btnFileShare = btnFileShare;
    this.ivFileMore = ivFileMore;
    this.ivFileShare = ivFileShare;
    this.ivPlayer = ivPlayer;
    this.llButtons = llButtons;
    this.llTxt = llTxt;
    this.rlLeftPlayer = rlLeftPlayer;
    this.rlMusicItem = rlMusicItem;
    this.tvFileName = tvFileName;
    this.tvFilePath = tvFilePath;
    this.tvFileTime = tvFileTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the item view. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_audio_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block to the throw below, with id holding the id that
    // failed.
    missingId: {
      id = R.id.btn_file_more;
      TextView btnFileMore = ViewBindings.findChildViewById(rootView, id);
      if (btnFileMore == null) {
        break missingId;
      }

      id = R.id.btn_file_share;
      TextView btnFileShare = ViewBindings.findChildViewById(rootView, id);
      if (btnFileShare == null) {
        break missingId;
      }

      id = R.id.iv_file_more;
      ImageView ivFileMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFileMore == null) {
        break missingId;
      }

      id = R.id.iv_file_share;
      ImageView ivFileShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFileShare == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_txt;
      LinearLayout llTxt = ViewBindings.findChildViewById(rootView, id);
      if (llTxt == null) {
        break missingId;
      }

      id = R.id.rl_left_player;
      RelativeLayout rlLeftPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftPlayer == null) {
        break missingId;
      }

      // If this search fails, the message names rl_music_item even when later views such as
      // tv_file_time are also missing.
      id = R.id.rl_music_item;
      RelativeLayout rlMusicItem = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicItem == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's root is not a LinearLayout.
      return new ItemAudioHistoryBinding((LinearLayout) rootView, btnFileMore, btnFileShare,
          ivFileMore, ivFileShare, ivPlayer, llButtons, llTxt, rlLeftPlayer, rlMusicItem, tvFileName,
          tvFilePath, tvFileTime);
    }
    // Converts the int id into its resource name so the exception text shows a readable identifier
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
