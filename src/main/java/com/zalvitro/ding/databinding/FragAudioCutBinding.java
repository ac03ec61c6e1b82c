/*
 * Wraps the frag_audio_cut layout so callers reach its fifteen required child views through typed
 * final fields instead of repeated lookups. Either inflate variant builds the view tree and hands
 * it to bind, which finds every child by ID and throws one exception naming the first absent ID.
 * Callers can also call bind directly on a tree inflated elsewhere. An instance only holds
 * references fixed at construction, and getRoot returns the root FrameLayout that the caller
 * places on screen.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.cokus.wavelibrary.view.WaveSurfaceView;
import com.zalvitro.ding.utils.cokus.wavelibrary.view.WaveformView;
import com.zalvitro.ding.widgets.RangeSlider;

/**
 * The constructor is private, so every instance comes from bind, and bind only builds one after
 * every lookup has returned a view; no field is ever null.
 */
public final class FragAudioCutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot and typed as FrameLayout because
   * bind casts the root view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCut;

  @NonNull
  public final Button catereXxx;

  @NonNull
  public final TextView itemtx;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final SeekBar sakker;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final EditText toed1;

  @NonNull
  public final EditText toed2;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final WaveSurfaceView wavesfv;

  @NonNull
  public final WaveformView waveview;

  /**
   * Stores views that bind has already found and checks nothing itself. A new field must also be
   * looked up and null-checked in bind and passed here in the matching position.
   */
  private FragAudioCutBinding(@NonNull FrameLayout rootView, @NonNull Button btnCut,
      @NonNull Button catereXxx, @NonNull TextView itemtx, @NonNull ImageView ivPlayer,
      @NonNull RangeSlider rangeSlider, @NonNull SeekBar sakker, @NonNull TextView textView4,
      @NonNull EditText toed1, @NonNull EditText toed2, @NonNull TextView totalTime,
      @NonNull TextView tvEndtime, @NonNull TextView tvMusicName, @NonNull TextView tvStarttime,
      @NonNull WaveSurfaceView wavesfv, @NonNull WaveformView waveview) {
    this.rootView = rootView;
    this.btnCut = btnCut;
    this.catereXxx = catereXxx;
    this.itemtx = itemtx;
    this.ivPlayer = ivPlayer;
    this.rangeSlider = rangeSlider;
    this.sakker = sakker;
    this.textView4 = textView4;
    this.toed1 = toed1;
    this.toed2 = toed2;
    this.totalTime = totalTime;
    this.tvEndtime = tvEndtime;
    this.tvMusicName = tvMusicName;
    this.tvStarttime = tvStarttime;
    this.wavesfv = wavesfv;
    this.waveview = waveview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragAudioCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the addView call
   * below dereferences it.
   */
  @NonNull
  public static FragAudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it. Attaching is
    // always left false here and done by the branch below, so bind always receives the layout root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.frag_audio_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. The labeled block lets any failed lookup jump
   * straight to the error path while id still holds the ID that failed.
   */
  @NonNull
  public static FragAudioCutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_cut;
      Button btnCut = ViewBindings.findChildViewById(rootView, id);
      if (btnCut == null) {
        break missingId;
      }

      id = R.id.catere_xxx;
      Button catereXxx = ViewBindings.findChildViewById(rootView, id);
      if (catereXxx == null) {
        break missingId;
      }

      id = R.id.itemtx;
      TextView itemtx = ViewBindings.findChildViewById(rootView, id);
      if (itemtx == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.range_slider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.sakker;
      SeekBar sakker = ViewBindings.findChildViewById(rootView, id);
      if (sakker == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toed1;
      EditText toed1 = ViewBindings.findChildViewById(rootView, id);
      if (toed1 == null) {
        break missingId;
      }

      id = R.id.toed2;
      EditText toed2 = ViewBindings.findChildViewById(rootView, id);
      if (toed2 == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvStarttime == null) {
        break missingId;
      }

      id = R.id.wavesfv;
      WaveSurfaceView wavesfv = ViewBindings.findChildViewById(rootView, id);
      if (wavesfv == null) {
        break missingId;
      }

      id = R.id.waveview;
      WaveformView waveview = ViewBindings.findChildViewById(rootView, id);
      if (waveview == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragAudioCutBinding((FrameLayout) rootView, btnCut, catereXxx, itemtx, ivPlayer,
          rangeSlider, sakker, textView4, toed1, toed2, totalTime, tvEndtime, tvMusicName,
          tvStarttime, wavesfv, waveview);
    }
    // For example, if btn_cut resolves but catere_xxx does not, id still holds R.id.catere_xxx.
    // Its resource name goes into the message, and the remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
