/*
 * Fills the VIP payment header from values stored through SPUtils rather than from the bound item:
 * onCreateViewHolder caches the avatar, nickname and hint views, and onBindViewHolder reads the
 * saved user name, phone, code and avatar URL on every bind and shows them.
 */
package com.zalvitro.ding.ui.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.adapter.multitype.ItemViewBinder;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.widgets.CircleImageView;

public class VipHeadViewBinder extends ItemViewBinder<VipHeadBean, VipHeadViewBinder.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nickName;
        public TextView vipHint;
        public CircleImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        // Read fresh on each bind, so rebinding the header picks up any stored values that have
        // changed.
        String avatar = SPUtils.getInstance().getString("userUrl");
        String userName = SPUtils.getInstance().getString("userName");
        String userPhone = SPUtils.getInstance().getString("userPhone");
        String userCode = SPUtils.getInstance().getString("userCode");
        // An empty name or the literal text "null" falls back to a label built from userCode, so a
        // code of 42 shows ID:10042.
        if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
            holder.nickName.setText("ID:100" + userCode);
        } else {
            // 不为空时，直接显示该值
            holder.nickName.setText(userName);
        }
        // The hint line shows the stored phone value unchanged.
        holder.vipHint.setText(userPhone);

        // Glide shows the default avatar while loading and when the load fails; any exception
        // thrown while starting the request is logged instead of escaping the bind.
        try {
            Glide.with(context)
                    .load(avatar)
                    .placeholder(R.mipmap.icon_default_avatar)
                    .error(R.mipmap.icon_default_avatar)
                    .into(holder.avatar);
        }catch (Exception e){
            Log.e("xxx", e.getLocalizedMessage());
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.layout_vip_pay_header, parent, false);
        ViewHolder holder = new ViewHolder(root);
        holder.avatar = root.findViewById(R.id.iv_avatar);
        holder.nickName = root.findViewById(R.id.tv_nick);
        holder.vipHint = root.findViewById(R.id.tv_vip_hint);
        return holder;
    }
}
