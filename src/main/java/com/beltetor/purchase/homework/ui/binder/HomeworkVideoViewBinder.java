/*
 * Binds a submitted video homework to a row with a cover image, a play button, a fixed name label,
 * a relative submit time and a duration. Tapping the play icon navigates through the router
 * service to the video preview route with the content path, so the row itself holds no player.
 * Submit time and duration are derived from the item on every bind.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.media.util.TimeFormatter;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.bo.HomeworkInfoSubmit;

import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

public class HomeworkVideoViewBinder extends ItemViewBinder<HomeworkInfoSubmit, HomeworkVideoViewBinder.VideoViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull VideoViewHolder holder, @NonNull HomeworkInfoSubmit item) {
        bindSubmit(holder, item);
    }

    @NonNull
    @Override
    protected VideoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected VideoViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.viewholder_purchase_homework_overview, parent, false);
        return new VideoViewHolder(rootView);
    }

    /**
     * item is final because the click listener reads its content path at tap time; precondition:
     * getSubmitTime() must be non-null and extendInfo must hold a String under "time", or the bind
     * throws.
     */
    protected void bindSubmit(@NonNull VideoViewHolder holder, @NonNull final HomeworkInfoSubmit item) {
        // The cover and the play listener are set only when present. Otherwise they are cleared so
        // a recycled holder does not keep the previous item's cover and listener.
        if (item.getContentCover() != null) {
            FrescoImageUtil.load(holder.coverView, item.getContentCover());
        } else {
            holder.coverView.setImageURI((String) null);
        }
        if (item.getContentPath() != null) {
            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // navigation() starts the route itself, and the path is read from item when
                    // tapped rather than copied at bind time.
                    ServiceManager.getInstance().getRouterService().build("/video/preview")
                            .withString("videoPath", item.getContentPath()).navigation();
                }
            });
        } else {
            holder.playIcon.setOnClickListener(null);
        }
        // The name is the same fixed label for every video row and does not come from the item.
        holder.nameView.setText("视频作业");
        // relative submit time, falling back to a full date after three days
        Long gap = (System.currentTimeMillis() - item.getSubmitTime().getTime()) / 1000;
        // E.g. 45 seconds shows 45 with the seconds suffix, 119 shows 119/60 = 1 minute because
        // division truncates, and 200,000 shows 200000/86400 = 2 days since it is under 259,200.
        String submitTime = gap <= 0 ? "刚刚" :
                gap < 60 ? (gap + "秒前") :
                        gap < 60 * 60 ? (gap / 60 + "分钟前") :
                                gap < 60 * 60 * 24 ? (gap / 3600 + "小时前") :
                                        gap < 60 * 60 * 24 * 3 ? (gap / (3600 * 24) + "天前") :
                                                new SimpleDateFormat("yyy年MM月dd日").format(item.getSubmitTime());
        holder.timeView.setText(String.format("提交于%s", submitTime));
        // The "time" entry is parsed as a double and rounded to a long, so "83.6" becomes 84
        // before TimeFormatter.formatTime formats it.
        holder.lengthView.setText(TimeFormatter.formatTime(Math.round(Double.valueOf((String) item.getExtendInfo().get("time")))));
    }

    /**
     * Caches the cover, play icon and three text views once per inflated row so each bind only
     * updates them.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView coverView;
        ImageView playIcon;
        TextView nameView;
        TextView timeView;
        TextView lengthView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.sdv_cover);
            playIcon = itemView.findViewById(R.id.iv_play);
            nameView = itemView.findViewById(R.id.tv_video_name);
            timeView = itemView.findViewById(R.id.tv_commmit_time);
            lengthView = itemView.findViewById(R.id.tv_video_length);
        }
    }
}
