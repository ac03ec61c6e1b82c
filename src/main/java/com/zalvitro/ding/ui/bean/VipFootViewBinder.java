/*
 * Builds the VIP payment footer row: onCreateViewHolder caches the agreement TextView, and each
 * bind attaches a VipFootClickListener to it and underlines its text.
 */
package com.zalvitro.ding.ui.bean;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.adapter.multitype.ItemViewBinder;

public class VipFootViewBinder extends ItemViewBinder<VipFootBean, VipFootViewBinder.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView agreementText;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // A new listener per bind holds this holder so the click can reach the row's Context; the
        // setFlags call that follows replaces the paint's whole flag set with the underline flag
        // alone, which is why anti-aliasing is switched back on after it.
        holder.agreementText.setOnClickListener(new VipFootClickListener(holder));
        // 添加下划线
        holder.agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 抗锯齿
        holder.agreementText.getPaint().setAntiAlias(true);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.layout_vip_pay_footer, parent, false);
        ViewHolder holder = new ViewHolder(root);
        holder.agreementText = root.findViewById(R.id.tv_agreement);
        return holder;
    }
}
