/*
 * Exposes six views of the easy_audio_progress_dialog layout under a FrameLayout root, among them
 * a WaveView and a Button held in the field ivClean. inflate builds the layout and passes its root
 * to bind. bind looks up btn_get, easy_progress_bar, easy_progress_dialog_message, iv_clean,
 * tv_record_time and wave_view in that order. A binding is returned only when all six exist; the
 * first missing one stops the search and is reported by resource name in a NullPointerException.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.idealrecorder.WaveView;

public final class EasyAudioProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final ProgressBar easyProgressBar;

  @NonNull
  public final TextView easyProgressDialogMessage;

  /**
   * The field is typed as Button, so the element with id iv_clean must be a Button or a subclass.
   * Any other type fails with a ClassCastException in bind.
   */
  @NonNull
  public final Button ivClean;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final WaveView waveView;

  private EasyAudioProgressDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnGet,
      @NonNull ProgressBar easyProgressBar, @NonNull TextView easyProgressDialogMessage,
      @NonNull Button ivClean, @NonNull TextView tvRecordTime, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.easyProgressBar = easyProgressBar;
    this.easyProgressDialogMessage = easyProgressDialogMessage;
    this.ivClean = ivClean;
    this.tvRecordTime = tvRecordTime;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyAudioProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyAudioProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params, because attachToRoot is false. With
    // attachToParent true and a null parent, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.easy_audio_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyAudioProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so the throw after the block names exactly the
    // view that broke out. For example, a missing easy_progress_bar leaves id at
    // R.id.easy_progress_bar, and the later ids go unchecked.
    missingId: {
      id = R.id.btn_get;
      Button btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.easy_progress_bar;
      ProgressBar easyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (easyProgressBar == null) {
        break missingId;
      }

      id = R.id.easy_progress_dialog_message;
      TextView easyProgressDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (easyProgressDialogMessage == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      Button ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here with a
      // ClassCastException even after every child was found.
      return new EasyAudioProgressDialogBinding((FrameLayout) rootView, btnGet, easyProgressBar,
          easyProgressDialogMessage, ivClean, tvRecordTime, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
