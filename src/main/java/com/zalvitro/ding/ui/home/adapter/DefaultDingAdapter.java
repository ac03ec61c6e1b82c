/*
 * Lists the default ringtone slots, showing each slot's name and the title of the sound the system
 * currently uses for it. The current sound's URI is read from Settings.System using the bean's
 * dingKey, then turned into a file path through GetPathFromUri. A title is shown only when that
 * path counts as local; otherwise the row reads "未知铃声". The same local flag and raw URI string go
 * to DingPlayClickListener for the play icon. The use button gets an OwnerClickListener with
 * action 3.
 */
package com.zalvitro.ding.ui.home.adapter;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.bean.DefaultDingBean;
import com.zalvitro.ding.utils.GetPathFromUri;

import java.io.File;
import java.util.List;

public class DefaultDingAdapter extends RecyclerView.Adapter<DefaultDingAdapter.ViewHolder> {

    public List<DefaultDingBean> items;
    public onItemClickListener listener;

    @Override
    public int getItemCount() {
        // items must be assigned before the list is shown.
        return items.size();
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DefaultDingBean bean = items.get(position);
        // 需要 Context 来查询系统设置
        Context context = holder.itemView.getContext();

        String dingName = bean.getDingName();
        holder.nameText.setText(dingName);

        // 获取当前手机设置的铃声文件路径
        // 1. 从系统设置中获取当前铃声的 URI
        String uriString = Settings.System.getString(context.getContentResolver(), bean.getDingKey());
        Uri ringtoneUri;
        // Stays false whenever the URI or the resolved path is empty, and the play listener
        // receives it in that state.
        boolean isInLocalStorage = false;
        if (!TextUtils.isEmpty(uriString)) {
            // 将 URI 字符串解析为 Uri 对象
            ringtoneUri = Uri.parse(uriString);
            // 2. 使用 GetPathFromUri 获取文件路径
            String path = GetPathFromUri.getPath(context, ringtoneUri);
            if (TextUtils.isEmpty(path)) {
               holder.pathText.setText("未知铃声");
            } else {
                File file = new File(path);
                // 核心判断逻辑:
                // 1. 如果文件实际存在，则视为本地铃声。
                // 2. 或者，如果路径是 android.thememanager 且文件不可读，也视为本地铃声。
                  isInLocalStorage = file.exists() || (path.contains("android.thememanager") && !file.canRead());
                if(isInLocalStorage) {
                    // 显示铃声标题
                    Ringtone ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
                    String title = ringtone.getTitle(context);
                    holder.pathText.setText(title);
                }else {
                    holder.pathText.setText("未知铃声");
                }



            }
        } else {
            holder.pathText.setText("未知铃声");
        }

        // Both the flag and the unparsed uriString are passed, so a slot with no setting passes
        // false and a null or empty string.
        holder.playIcon.setOnClickListener(new DingPlayClickListener(this, isInLocalStorage, uriString, bean));
        // Action 3 tells the shared OwnerClickListener which behaviour to run for this bean.
        holder.useButton.setOnClickListener(new OwnerClickListener(3,  context,  bean));



    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_default_ding, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.nameText = view.findViewById(R.id.tv_name);
        holder.pathText = view.findViewById(R.id.tv_path);

        holder.useButton = view.findViewById(R.id.btn_right_now_use);
        holder.playIcon = view.findViewById(R.id.iv_player);
        return holder;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, pathText;
        public Button useButton;
        public ImageView playIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    public interface onItemClickListener {
        void onDingSelected(DefaultDingBean ding, String path);
    }



}
