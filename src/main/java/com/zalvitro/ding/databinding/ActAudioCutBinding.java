/*
 * Gives typed, non-null access to the views of the act_audio_cut layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * up nineteen child views by ID and hands them to the private constructor, so an instance can
 * exist only if every one of them was found. If a lookup fails, bind throws before any object is
 * built and names the first absent ID. The views are exposed as public final fields, and getRoot
 * returns the same root view that bind received.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActAudioCutBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot. It is the very object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCut;

  @NonNull
  public final Button catereXxx;

  @NonNull
  public final TextView itemtx;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final LinearLayout llToolbar;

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
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WaveSurfaceView wavesfv;

  @NonNull
  public final WaveformView waveview;

  /**
   * Private, so bind is the only caller. It just stores the references and relies on bind having
   * null-checked each one first.
   */
  private ActAudioCutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCut,
      @NonNull Button catereXxx, @NonNull TextView itemtx, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlayer, @NonNull LinearLayout llToolbar, @NonNull RangeSlider rangeSlider,
      @NonNull SeekBar sakker, @NonNull TextView textView4, @NonNull EditText toed1,
      @NonNull EditText toed2, @NonNull TextView totalTime, @NonNull TextView tvEnd,
      @NonNull TextView tvEndtime, @NonNull TextView tvMusicName, @NonNull TextView tvStarttime,
      @NonNull TextView tvTitle, @NonNull WaveSurfaceView wavesfv, @NonNull WaveformView waveview) {
    this.rootView = rootView;
    this.btnCut = btnCut;
    this.catereXxx = catereXxx;
    this.itemtx = itemtx;
    this.ivBack = ivBack;
    this.ivPlayer = ivPlayer;
    this.llToolbar = llToolbar;
    this.rangeSlider = rangeSlider;
    this.sakker = sakker;
    this.textView4 = textView4;
    this.toed1 = toed1;
    this.toed2 = toed2;
    this.totalTime = totalTime;
    this.tvEnd = tvEnd;
    this.tvEndtime = tvEndtime;
    this.tvMusicName = tvMusicName;
    this.tvStarttime = tvStarttime;
    this.tvTitle = tvTitle;
    this.wavesfv = wavesfv;
    this.waveview = waveview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, not a wrapper or the parent. When attachToParent was true,
    // this is the child that was added to parent.
    return rootView;
  }

  @NonNull
  public static ActAudioCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container, and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than parent. parent only
    // supplies layout params here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.act_audio_cut, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if bind then throws, the view stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAudioCutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block and report its ID.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found. Lookups run in this fixed order and stop at the first absent view. For
    // example, if btn_cut is found but catere_xxx is not, id equals R.id.catere_xxx when the block
    // is left, and no later view is searched.
    missingId: {
      id = R.id.btn_cut;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared type at this assignment, so a view with the right ID but a
      // different class throws ClassCastException instead of the missing-view error.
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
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

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only after all nineteen lookups succeeded. The cast requires the view passed to
      // bind to be a LinearLayout; any other root type throws ClassCastException here.
      return new ActAudioCutBinding((LinearLayout) rootView, btnCut, catereXxx, itemtx, ivBack,
          ivPlayer, llToolbar, rangeSlider, sakker, textView4, toed1, toed2, totalTime, tvEnd,
          tvEndtime, tvMusicName, tvStarttime, tvTitle, wavesfv, waveview);
    }
    // Reached only through a break, because the block otherwise returns. getResourceName turns the
    // numeric ID into its full name, package:type/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
