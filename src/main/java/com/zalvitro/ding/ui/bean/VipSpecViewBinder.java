/*
 * Renders each VipSpecsEntity as a selectable price card: onCreateViewHolder caches six views from
 * item_vip_spec, and onBindViewHolder formats prices through AmountUtil.centsToYuan, shows or
 * hides the discount badge by duration, picks a per-day or lifetime description, and chooses the
 * background from the selected flag. Taps pass the entity to itemClickListener.
 */
package com.zalvitro.ding.ui.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.adapter.multitype.ItemViewBinder;
import com.zalvitro.ding.utils.AmountUtil;

public class VipSpecViewBinder extends ItemViewBinder<VipSpecsEntity, VipSpecViewBinder.ViewHolder> {

    public onItemClickListener itemClickListener;
    public interface onItemClickListener {
        void onItemClick(VipSpecsEntity vipSpecsEntity);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView payValue;
        public TextView valueDesc1;
        public TextView payTitle;
        public TextView valueDesc2;
        public ConstraintLayout payLayout;
        public TextView discount;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final VipSpecsEntity vipSpecsEntity = (VipSpecsEntity) item;
        Context context = holder.itemView.getContext();
        // The int price is passed to centsToYuan as a decimal string, so 1990 becomes "1990".
        String priceText = AmountUtil.centsToYuan(String.valueOf(vipSpecsEntity.price));
        holder.payValue.setText(priceText);

        // Twice the price goes through the same conversion, so a price of 1990 hands "3980" to
        // centsToYuan.
        String doubledPriceText = AmountUtil.centsToYuan(String.valueOf(vipSpecsEntity.price * 2));
        holder.valueDesc2.setText(doubledPriceText);

        int days = vipSpecsEntity.days;
        // Plans of 365 days or more show the badge; both branches set visibility because a
        // recycled holder keeps the previous row's state.
        if (days >= 365) {
            holder.discount.setVisibility(View.VISIBLE);
        } else {
            holder.discount.setVisibility(View.GONE);
        }

        // The title is trimmed before matching one of the two fixed lifetime titles; every other
        // plan gets a per-day price from integer division, such as 3650 / 365 = 10 or 1990 / 30 =
        // 66, with the remainder dropped before centsToYuan.
        if ("永久会员".equals(vipSpecsEntity.title.trim()) || "终身会员".equals(vipSpecsEntity.title.trim())) {
            holder.valueDesc1.setText("终身永久使用");
        } else {
            holder.valueDesc1.setText("仅需" + AmountUtil.centsToYuan(String.valueOf(vipSpecsEntity.price / vipSpecsEntity.days)) + "元/天");
        }

        String title = vipSpecsEntity.title;
        holder.payTitle.setText(title);

        // The background follows the entity's selected flag on every bind, so a reused card never
        // keeps another plan's highlight.
        if (vipSpecsEntity.selected) {
            holder.payLayout.setBackgroundResource(R.drawable.shape_vip_payment_selected);
        } else {
            holder.payLayout.setBackgroundResource(R.drawable.shape_vip_payment);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(vipSpecsEntity);
            }
        });
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_vip_spec, parent, false);
        ViewHolder holder = new ViewHolder(root);
        holder.payValue = root.findViewById(R.id.tv_pay_value);
        holder.valueDesc1 = root.findViewById(R.id.tv_value_desc1);
        holder.payTitle = root.findViewById(R.id.tv_pay_title);
        holder.valueDesc2 = root.findViewById(R.id.tv_value_desc2);
        holder.payLayout = root.findViewById(R.id.cs_pay);
        holder.discount = root.findViewById(R.id.tv_discount);
        return holder;
    }
}
