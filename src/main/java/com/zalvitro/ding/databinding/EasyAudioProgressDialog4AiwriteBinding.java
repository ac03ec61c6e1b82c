/*
 * Exposes six views of the easy_audio_progress_dialog_4_aiwrite layout, including two buttons and
 * a WaveView, under a FrameLayout root. inflate builds the layout and forwards the root to bind.
 * bind finds each child by id in a fixed order and constructs the binding only once all six are
 * present; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. The private constructor means every instance has all of its fields set.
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

public final class EasyAudioProgressDialog4AiwriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClean;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final ProgressBar easyProgressBar;

  @NonNull
  public final TextView easyProgressDialogMessage;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * WaveView is an app class, so the layout element with id wave_view must be that class or a
   * subclass. Any other type fails with a ClassCastException inside bind.
   */
  @NonNull
  public final WaveView waveView;

  private EasyAudioProgressDialog4AiwriteBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnClean, @NonNull Button btnGet, @NonNull ProgressBar easyProgressBar,
      @NonNull TextView easyProgressDialogMessage, @NonNull TextView tvRecordTime,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.btnGet = btnGet;
    this.easyProgressBar = easyProgressBar;
    this.easyProgressDialogMessage = easyProgressDialogMessage;
    this.tvRecordTime = tvRecordTime;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyAudioProgressDialog4AiwriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyAudioProgressDialog4AiwriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent while still returning the root itself, which bind needs. Attaching, when
    // asked for, is done on the next lines and requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.easy_audio_progress_dialog_4_aiwrite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyAudioProgressDialog4AiwriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break skips the return and falls through to the throw, with id left at the id just
    // searched. If btn_clean is present but btn_get is missing, the message names btn_get and the
    // remaining four ids are never looked up.
    missingId: {
      id = R.id.btn_clean;
      Button btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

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

      // The root is cast to FrameLayout, so a layout with a different root type fails here with a
      // ClassCastException even after all six children were found.
      return new EasyAudioProgressDialog4AiwriteBinding((FrameLayout) rootView, btnClean, btnGet,
          easyProgressBar, easyProgressDialogMessage, tvRecordTime, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
