/*
 * Inflates the fragment_home layout, or wraps a view tree already inflated from it, and exposes 35
 * of its descendants as typed, non-null fields alongside the root LinearLayout. Both inflate
 * overloads funnel into bind. bind looks up every child by resource id, casts it to its declared
 * widget type and hands the full set to the private constructor. No binding object exists unless
 * every lookup succeeds, so callers can use any field without null checks. Nothing changes after
 * construction; the object only holds references into the view tree that getRoot returns.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.widgets.RangeSlider;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * the concrete layout. Instances come only from bind, either directly or through inflate.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, not a copy.
   */
  @NonNull
    private final LinearLayout rootView;

  /**
   * Each public field below is final and set once in the constructor from a view that bind has
   * already null-checked, which is what makes the NonNull annotation hold.
   */
  @NonNull
    public final CardView cvAudioChangeFormat;

  @NonNull
    public final CardView cvAudioJoin;

  @NonNull
    public final CardView cvAudioNative;

  @NonNull
    public final CardView cvAudioRecord;

  @NonNull
    public final CardView cvAudioRensheng;

  @NonNull
    public final CardView cvLink2audio;

  @NonNull
    public final CardView cvResetDing;

  @NonNull
    public final CardView cvVideo2audio;

  @NonNull
    public final ImageView ivIcon0;

  @NonNull
    public final ImageView ivIcon00;

  @NonNull
    public final ImageView ivIcon1;

  @NonNull
    public final ImageView ivIcon2;

  @NonNull
    public final ImageView ivIcon3;

  @NonNull
    public final ImageView ivIcon4;

  @NonNull
    public final ImageView ivIcon5;

  @NonNull
    public final ImageView ivIcon6;

  @NonNull
    public final LinearLayout llAudioBanzou;

  @NonNull
    public final LinearLayout llDingMake;

  /**
   * Typed as the app's own RangeSlider widget, so the element with id range_slider must be that
   * class or a subclass for the cast in bind to succeed.
   */
  @NonNull
    public final RangeSlider rangeSlider;

  @NonNull
    public final TextView tvAudioRecord;

  @NonNull
    public final TextView tvIntro0;

  @NonNull
    public final TextView tvIntro00;

  @NonNull
    public final TextView tvIntro1;

  @NonNull
    public final TextView tvIntro2;

  @NonNull
    public final TextView tvIntro3;

  @NonNull
    public final TextView tvIntro4;

  @NonNull
    public final TextView tvIntro5;

  @NonNull
    public final TextView tvIntro6;

  @NonNull
    public final TextView tvTitle0;

  @NonNull
    public final TextView tvTitle00;

  @NonNull
    public final TextView tvTitle1;

  @NonNull
    public final TextView tvTitle2;

  @NonNull
    public final TextView tvTitle4;

  @NonNull
    public final TextView tvTitle5;

  @NonNull
    public final TextView tvTitle6;

  /**
   * Private, so bind is the only way to obtain an instance, and bind guarantees no argument is
   * null. Parameters are positional, so their order must stay in step with the argument list in
   * bind's return statement: two same-typed views swapped there would compile but bind the wrong
   * widgets.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvAudioChangeFormat, @NonNull CardView cvAudioJoin,
      @NonNull CardView cvAudioNative, @NonNull CardView cvAudioRecord,
      @NonNull CardView cvAudioRensheng, @NonNull CardView cvLink2audio,
      @NonNull CardView cvResetDing, @NonNull CardView cvVideo2audio, @NonNull ImageView ivIcon0,
      @NonNull ImageView ivIcon00, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon4, @NonNull ImageView ivIcon5,
      @NonNull ImageView ivIcon6, @NonNull LinearLayout llAudioBanzou,
      @NonNull LinearLayout llDingMake, @NonNull RangeSlider rangeSlider,
      @NonNull TextView tvAudioRecord, @NonNull TextView tvIntro0, @NonNull TextView tvIntro00,
      @NonNull TextView tvIntro1, @NonNull TextView tvIntro2, @NonNull TextView tvIntro3,
      @NonNull TextView tvIntro4, @NonNull TextView tvIntro5, @NonNull TextView tvIntro6,
      @NonNull TextView tvTitle0, @NonNull TextView tvTitle00, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle4, @NonNull TextView tvTitle5,
      @NonNull TextView tvTitle6) {
    this.rootView = rootView;
    this.cvAudioChangeFormat = cvAudioChangeFormat;
    this.cvAudioJoin = cvAudioJoin;
    this.cvAudioNative = cvAudioNative;
    this.cvAudioRecord = cvAudioRecord;
    this.cvAudioRensheng = cvAudioRensheng;
    this.cvLink2audio = cvLink2audio;
    this.cvResetDing = cvResetDing;
    this.cvVideo2audio = cvVideo2audio;
    this.ivIcon0 = ivIcon0;
    this.ivIcon00 = ivIcon00;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.llAudioBanzou = llAudioBanzou;
    this.llDingMake = llDingMake;
    this.rangeSlider = rangeSlider;
    this.tvAudioRecord = tvAudioRecord;
    this.tvIntro0 = tvIntro0;
    this.tvIntro00 = tvIntro00;
    this.tvIntro1 = tvIntro1;
    this.tvIntro2 = tvIntro2;
    this.tvIntro3 = tvIntro3;
    this.tvIntro4 = tvIntro4;
    this.tvIntro5 = tvIntro5;
    this.tvIntro6 = tvIntro6;
    this.tvTitle0 = tvTitle0;
    this.tvTitle00 = tvTitle00;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
  }

  /**
   * Returns the same LinearLayout on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element are not turned
   * into layout params; use the three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView is called on it
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but never asks it to
    // attach. With attachToRoot true, LayoutInflater returns the parent instead of the new view,
    // and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attachment is done by hand so the returned View is still the layout root; for example,
    // inflate(inflater, container, true) adds the root as the last child of container and then
    // binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a required view is missing the exception is thrown
    // with the root already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the required ids, which lets a view inflated elsewhere
   * be wrapped. A view of the wrong class under a known id throws ClassCastException here rather
   * than the missing-view error.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Every break leaves this labeled block with id still holding the resource id that just
    // failed, skipping the return and falling through to the exception below; the return is the
    // block's only other exit.
    missingId: {
      id = R.id.cv_audio_change_format;
      // findChildViewById returns null when no matching view is found, and casting null succeeds,
      // so the test right after is what catches an absent view.
      CardView cvAudioChangeFormat = (CardView) ViewBindings.findChildViewById(rootView, id);
      // Checks run in field-declaration order, so when several views are absent only the first in
      // this order is named; for example, with both tv_intro3 and tv_title6 missing, the message
      // names tv_intro3.
      if (cvAudioChangeFormat == null) {
        break missingId;
      }

      id = R.id.cv_audio_join;
      CardView cvAudioJoin = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAudioJoin == null) {
        break missingId;
      }

      id = R.id.cv_audio_native;
      CardView cvAudioNative = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAudioNative == null) {
        break missingId;
      }

      id = R.id.cv_audio_record;
      CardView cvAudioRecord = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAudioRecord == null) {
        break missingId;
      }

      id = R.id.cv_audio_rensheng;
      CardView cvAudioRensheng = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAudioRensheng == null) {
        break missingId;
      }

      id = R.id.cv_link2audio;
      CardView cvLink2audio = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvLink2audio == null) {
        break missingId;
      }

      id = R.id.cv_reset_ding;
      CardView cvResetDing = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvResetDing == null) {
        break missingId;
      }

      id = R.id.cv_video2audio;
      CardView cvVideo2audio = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvVideo2audio == null) {
        break missingId;
      }

      id = R.id.iv_icon0;
      ImageView ivIcon0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon0 == null) {
        break missingId;
      }

      id = R.id.iv_icon00;
      ImageView ivIcon00 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon00 == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView ivIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_icon4;
      ImageView ivIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_icon5;
      ImageView ivIcon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon5 == null) {
        break missingId;
      }

      id = R.id.iv_icon6;
      ImageView ivIcon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon6 == null) {
        break missingId;
      }

      id = R.id.ll_audio_banzou;
      LinearLayout llAudioBanzou = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAudioBanzou == null) {
        break missingId;
      }

      id = R.id.ll_ding_make;
      LinearLayout llDingMake = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDingMake == null) {
        break missingId;
      }

      id = R.id.range_slider;
      RangeSlider rangeSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.tv_audio_record;
      TextView tvAudioRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecord == null) {
        break missingId;
      }

      id = R.id.tv_intro0;
      TextView tvIntro0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro0 == null) {
        break missingId;
      }

      id = R.id.tv_intro00;
      TextView tvIntro00 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro00 == null) {
        break missingId;
      }

      id = R.id.tv_intro1;
      TextView tvIntro1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro1 == null) {
        break missingId;
      }

      id = R.id.tv_intro2;
      TextView tvIntro2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro2 == null) {
        break missingId;
      }

      id = R.id.tv_intro3;
      TextView tvIntro3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro3 == null) {
        break missingId;
      }

      id = R.id.tv_intro4;
      TextView tvIntro4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro4 == null) {
        break missingId;
      }

      id = R.id.tv_intro5;
      TextView tvIntro5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro5 == null) {
        break missingId;
      }

      id = R.id.tv_intro6;
      TextView tvIntro6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro6 == null) {
        break missingId;
      }

      id = R.id.tv_title0;
      TextView tvTitle0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle0 == null) {
        break missingId;
      }

      id = R.id.tv_title00;
      TextView tvTitle00 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle00 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      TextView tvTitle5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title6;
      TextView tvTitle6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned a view, so every constructor argument is
      // non-null. rootView is cast to LinearLayout only here, so a root of another type fails at
      // this point, after every child lookup has already succeeded.
      return new FragmentHomeBinding((LinearLayout) rootView, cvAudioChangeFormat, cvAudioJoin,
          cvAudioNative, cvAudioRecord, cvAudioRensheng, cvLink2audio, cvResetDing, cvVideo2audio,
          ivIcon0, ivIcon00, ivIcon1, ivIcon2, ivIcon3, ivIcon4, ivIcon5, ivIcon6, llAudioBanzou,
          llDingMake, rangeSlider, tvAudioRecord, tvIntro0, tvIntro00, tvIntro1, tvIntro2, tvIntro3,
          tvIntro4, tvIntro5, tvIntro6, tvTitle0, tvTitle00, tvTitle1, tvTitle2, tvTitle4, tvTitle5,
          tvTitle6);
    }
    // getResourceName gives the full name, for example "com.zalvitro.ding:id/tv_title4" when that
    // view is absent. An id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the full resource name, so the failing id can be
    // read straight from the crash message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
