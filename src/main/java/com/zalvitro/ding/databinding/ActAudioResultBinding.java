/*
 * Gives typed, non-null access to the views of the act_audio_result layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind finds
 * twelve child views by ID, reuses the root itself for the main field, and passes all of them to
 * the private constructor. The first child that cannot be found makes bind throw with that view's
 * resource name. getRoot and main refer to the same root object.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ActAudioResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llBz;

  @NonNull
  public final LinearLayout llCj;

  @NonNull
  public final LinearLayout llFilePath;

  @NonNull
  public final LinearLayout llLs;

  @NonNull
  public final LinearLayout llPlayer;

  @NonNull
  public final LinearLayout llRs;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Holds the root view itself, not a child, so it is the same object getRoot returns. Changes
   * made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  /**
   * Reachable only from bind, which has already null-checked every view, so no field can be null.
   * rootView and main receive the same object.
   */
  private ActAudioResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llBz, @NonNull LinearLayout llCj,
      @NonNull LinearLayout llFilePath, @NonNull LinearLayout llLs, @NonNull LinearLayout llPlayer,
      @NonNull LinearLayout llRs, @NonNull LinearLayout llShare, @NonNull LinearLayout main,
      @NonNull SeekBar seekBar, @NonNull TextView tvCurrent, @NonNull TextView tvDuration,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivPlay = ivPlay;
    this.llBz = llBz;
    this.llCj = llCj;
    this.llFilePath = llFilePath;
    this.llLs = llLs;
    this.llPlayer = llPlayer;
    this.llRs = llRs;
    this.llShare = llShare;
    this.main = main;
    this.seekBar = seekBar;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAudioResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view detached and its root layout params unresolved
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAudioResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root rather than parent. parent only supplies
    // layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.act_audio_result, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it. The
    // view is attached before bind, so it stays in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAudioResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block and report its ID.
    int id;
    // id tracks the lookup in progress, and a break leaves it naming the absent view. For example,
    // if ll_cj is missing, iv, iv_play and ll_bz were found, and nothing after ll_cj is checked.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_bz;
      LinearLayout llBz = ViewBindings.findChildViewById(rootView, id);
      if (llBz == null) {
        break missingId;
      }

      id = R.id.ll_cj;
      LinearLayout llCj = ViewBindings.findChildViewById(rootView, id);
      if (llCj == null) {
        break missingId;
      }

      id = R.id.ll_file_path;
      LinearLayout llFilePath = ViewBindings.findChildViewById(rootView, id);
      if (llFilePath == null) {
        break missingId;
      }

      id = R.id.ll_ls;
      LinearLayout llLs = ViewBindings.findChildViewById(rootView, id);
      if (llLs == null) {
        break missingId;
      }

      id = R.id.ll_player;
      LinearLayout llPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayer == null) {
        break missingId;
      }

      id = R.id.ll_rs;
      LinearLayout llRs = ViewBindings.findChildViewById(rootView, id);
      if (llRs == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the view for main cannot be looked up
      // as a child and is taken directly from the root. If the root is not a LinearLayout, this
      // cast throws ClassCastException before the remaining lookups run.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. rootView is cast a second time here,
      // giving the same object already held in main.
      return new ActAudioResultBinding((LinearLayout) rootView, iv, ivPlay, llBz, llCj, llFilePath,
          llLs, llPlayer, llRs, llShare, main, seekBar, tvCurrent, tvDuration, tvName);
    }
    // Only a break reaches this line. getResourceName converts the ID into package:type/entry form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
