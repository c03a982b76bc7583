/*
 * Binds one homework course entry into a list row through the multitype ItemViewBinder.
 * onCreateViewHolder inflates the row and ContentViewHolder looks up its views once, then
 * onBindViewHolder refills them from a UserHomeworkCourseContent each time the row is shown or
 * recycled. Locked entries show locked images and their unlock time; unlocked entries show their
 * sequence number, a read badge and a homework status. Every bind also replaces the row's click
 * listener. That listener shows a toast for a locked entry; for an unlocked one it may post a
 * ContentReadEvent and then routes to the detail page by the entry id.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.bo.UserHomeworkCourseContent;
import com.beltetor.purchase.homework.event.ContentReadEvent;

import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

public class HomeworkCourseContentBinder extends ItemViewBinder<UserHomeworkCourseContent, HomeworkCourseContentBinder.ContentViewHolder> {

    @NonNull
    @Override
    protected ContentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, which adds
        // and removes item views itself.
        View view = inflater.inflate(R.layout.viewholder_purchase_homework_item, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ContentViewHolder holder, @NonNull UserHomeworkCourseContent content) {
        holder.title.setText(content.getName());
        // Rows are recycled, so each branch sets every view it uses, including visibility, rather
        // than relying on the layout's defaults.
        if (content.getLocked()) {
            holder.background.setImageResource(R.mipmap.homework_bg_locked);
            holder.enterIcon.setImageResource(R.mipmap.ic_enter_locked);
            holder.number.setVisibility(View.GONE);
            holder.newBadge.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.GONE);
            // The unlock time is shown as month and day with hour and minute, followed by the word
            // for unlock.
            holder.statusText.setText(new SimpleDateFormat("M月d日 HH:mm").format(content.getUnlockTime()) + " 解锁");
            holder.statusText.setTextColor(Color.parseColor("#646464"));
        } else {
            holder.background.setImageResource(R.mipmap.homework_bg_unlocked);
            holder.enterIcon.setImageResource(R.mipmap.ic_enter);
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(String.valueOf(content.getSequence()));
            // The badge is made visible first and then hidden again for read status 0. For any
            // value other than 0, 1 or 2, it stays visible with whatever text the recycled view
            // last held.
            holder.newBadge.setVisibility(View.VISIBLE);
            if(content.getReadStatus() == 0){
                holder.newBadge.setVisibility(View.GONE);
            }else if(content.getReadStatus() == 1){
                holder.newBadge.setText("NEW");
            }else if(content.getReadStatus() == 2){
                holder.newBadge.setText("新点评");
            }
            holder.statusIcon.setVisibility(View.VISIBLE);
            // Only statuses 0, 1 and 2 set text, color and icon; any other value keeps what the
            // previous bind left in these views.
            if(content.getHomeworkStatus() == 0){
                holder.statusText.setText("作业未提交");
                holder.statusText.setTextColor(Color.parseColor("#fc5151"));
                holder.statusIcon.setImageResource(R.mipmap.ic_homework_status_no);
            }else if(content.getHomeworkStatus() == 1){
                holder.statusText.setText("作业已提交");
                holder.statusText.setTextColor(Color.parseColor("#646464"));
                holder.statusIcon.setImageResource(R.mipmap.ic_homework_status_yes);
            }else if(content.getHomeworkStatus() == 2){
                holder.statusText.setText("小班已点评");
                holder.statusText.setTextColor(Color.parseColor("#646464"));
                holder.statusIcon.setImageResource(R.mipmap.ic_homework_status_complete);
            }
        }

        // A new listener is set on every bind, so it always reads the content currently bound to
        // this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.getLocked()) {
                    Toast.makeText(holder.background.getContext(), "课程还没有到解锁时间哦", Toast.LENGTH_SHORT).show();
                } else {
                    // A ContentReadEvent is posted only for a non-zero read status, and it is
                    // posted before the navigation call below.
                    if(content.getReadStatus()!=0){
                        EventBusUtils.post(new ContentReadEvent(content.getUserHomeworkCourseContentId()));
                    }
                    // Routes to the detail page, passing the entry id as a long extra named
                    // userHomeworkCourseContentId.
                    ServiceManager.getInstance().getRouterService().build("/homework/detail")
                            .withLong("userHomeworkCourseContentId", content.getUserHomeworkCourseContentId())
                            .navigation();
                }
            }
        });
    }

    /**
     * Holds the row's views after a single findViewById pass at creation, so binding does no
     * lookups.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {

        ImageView background, statusIcon, enterIcon;
        TextView number, title, statusText, newBadge;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);

            background = itemView.findViewById(R.id.iv_bg);
            number = itemView.findViewById(R.id.tv_number);
            title = itemView.findViewById(R.id.tv_title);
            statusIcon = itemView.findViewById(R.id.iv_status);
            statusText = itemView.findViewById(R.id.tv_status);
            newBadge = itemView.findViewById(R.id.tv_new);
            enterIcon = itemView.findViewById(R.id.iv_enter);
        }
    }
}
