/*
 * Binds item_vip_spec, a frame root holding a constraint-layout block, a linear price row and five
 * text views. Callers either inflate it, which builds the tree and immediately binds it, or call
 * bind on an existing root. bind resolves all seven children in declaration order and throws on
 * the first one it cannot find, so callers never see a partly bound instance.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ItemVipSpecBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout csPay;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPayValue;

  @NonNull
  public final TextView tvValueDesc1;

  @NonNull
  public final TextView tvValueDesc2;

  /**
   * Takes the seven children already resolved by bind; the constructor does no lookup or checking
   * of its own.
   */
  private ItemVipSpecBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout csPay,
      @NonNull LinearLayout llPrice, @NonNull TextView tvDiscount, @NonNull TextView tvPayTitle,
      @NonNull TextView tvPayValue, @NonNull TextView tvValueDesc1, @NonNull TextView tvValueDesc2) {
    this.rootView = rootView;
    this.csPay = csPay;
    this.llPrice = llPrice;
    this.tvDiscount = tvDiscount;
    this.tvPayTitle = tvPayTitle;
    this.tvPayValue = tvPayValue;
    this.tvValueDesc1 = tvValueDesc1;
    this.tvValueDesc2 = tvValueDesc2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, and addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.item_vip_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSpecBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Because id is overwritten before each lookup, it names the child that failed whenever the
    // block is left early.
    missingId: {
      id = R.id.cs_pay;
      ConstraintLayout csPay = ViewBindings.findChildViewById(rootView, id);
      if (csPay == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_value;
      TextView tvPayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayValue == null) {
        break missingId;
      }

      id = R.id.tv_value_desc1;
      TextView tvValueDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_value_desc2;
      TextView tvValueDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDesc2 == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null; the root must be a FrameLayout for
      // the cast.
      return new ItemVipSpecBinding((FrameLayout) rootView, csPay, llPrice, tvDiscount,
          tvPayTitle, tvPayValue, tvValueDesc1, tvValueDesc2);
    }
    // Example: a layout without tv_value_desc2 passes six lookups and then reports
    // id/tv_value_desc2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
