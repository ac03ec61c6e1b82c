/*
 * Binds the activity_audio_result layout to a root LinearLayout and nineteen child views: an
 * ImageView, a LinearLayout, five ConstraintLayouts, a SeekBar and eleven TextViews. inflate
 * builds the tree and passes its root to bind. bind fetches every child by id in the same order as
 * the fields. It either returns a binding holding all nineteen or throws NullPointerException
 * naming the first id it could not find. Once built, the binding only hands out these references
 * and holds no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ActivityAudioResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final LinearLayout llMusicInfo;

  /**
   * Typed as ConstraintLayout, like the four llSettings fields below. Among the ll fields only
   * llMusicInfo is a LinearLayout, and the root's type is checked separately by the cast in bind.
   */
  @NonNull
  public final ConstraintLayout llRename;

  @NonNull
  public final ConstraintLayout llSettingsCall;

  @NonNull
  public final ConstraintLayout llSettingsClock;

  @NonNull
  public final ConstraintLayout llSettingsNotification;

  @NonNull
  public final ConstraintLayout llSettingsSms;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAnswer3;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileNameTips;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvFilePathTips;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTips;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked non-null. The parameter order must match the call in bind, since eleven TextView
   * parameters in a row would accept a swapped argument without a compile error.
   */
  private ActivityAudioResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlayer,
      @NonNull LinearLayout llMusicInfo, @NonNull ConstraintLayout llRename,
      @NonNull ConstraintLayout llSettingsCall, @NonNull ConstraintLayout llSettingsClock,
      @NonNull ConstraintLayout llSettingsNotification,
      @NonNull ConstraintLayout llSettingsSms, @NonNull SeekBar seekBar,
      @NonNull TextView tvAnswer3, @NonNull TextView tvEndTime, @NonNull TextView tvFileName,
      @NonNull TextView tvFileNameTips, @NonNull TextView tvFilePath,
      @NonNull TextView tvFilePathTips, @NonNull TextView tvLine, @NonNull TextView tvRename,
      @NonNull TextView tvSetting, @NonNull TextView tvStart, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivPlayer = ivPlayer;
    this.llMusicInfo = llMusicInfo;
    this.llRename = llRename;
    this.llSettingsCall = llSettingsCall;
    this.llSettingsClock = llSettingsClock;
    this.llSettingsNotification = llSettingsNotification;
    this.llSettingsSms = llSettingsSms;
    this.seekBar = seekBar;
    this.tvAnswer3 = tvAnswer3;
    this.tvEndTime = tvEndTime;
    this.tvFileName = tvFileName;
    this.tvFileNameTips = tvFileNameTips;
    this.tvFilePath = tvFilePath;
    this.tvFilePathTips = tvFilePathTips;
    this.tvLine = tvLine;
    this.tvRename = tvRename;
    this.tvSetting = tvSetting;
    this.tvStart = tvStart;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added by addView if asked. inflate therefore returns
    // the layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_audio_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioResultBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    // The nineteen lookups run one after another, and only one missing id is reported per call
    // even if several are absent. A missing tv_tips, the last one, is found only after the other
    // eighteen succeed.
    missingId: {
      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ll_music_info;
      LinearLayout llMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMusicInfo == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      ConstraintLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.ll_settings_call;
      ConstraintLayout llSettingsCall = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsCall == null) {
        break missingId;
      }

      id = R.id.ll_settings_clock;
      ConstraintLayout llSettingsClock = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsClock == null) {
        break missingId;
      }

      id = R.id.ll_settings_notification;
      ConstraintLayout llSettingsNotification = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsNotification == null) {
        break missingId;
      }

      id = R.id.ll_settings_sms;
      ConstraintLayout llSettingsSms = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsSms == null) {
        break missingId;
      }

      // seek_bar must resolve to a SeekBar or a subclass. The result is cast to the local's
      // declared type, so a plain ProgressBar under this id throws ClassCastException rather than
      // breaking out.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_answer3;
      TextView tvAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_name_tips;
      TextView tvFileNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNameTips == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_file_path_tips;
      TextView tvFilePathTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePathTips == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The argument order pairs each found view with its constructor parameter. Adding a view
      // means adding a field, a parameter, a lookup above and an argument here, each at the same
      // place in the order.
      return new ActivityAudioResultBinding((LinearLayout) rootView, ivPlayer, llMusicInfo,
          llRename, llSettingsCall, llSettingsClock, llSettingsNotification, llSettingsSms,
          seekBar, tvAnswer3, tvEndTime, tvFileName, tvFileNameTips, tvFilePath, tvFilePathTips,
          tvLine, tvRename, tvSetting, tvStart, tvTips);
    }
    // For the message, getResourceName gives the full package:type/entry form, so a missing
    // tv_file_path yields a name ending in id/tv_file_path. An id these resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
