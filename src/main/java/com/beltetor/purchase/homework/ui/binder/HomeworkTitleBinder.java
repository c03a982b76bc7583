/*
 * Binds the header row of a homework course: its name, an (updated/total) count, a description,
 * and either an expired label or the expiry time. The title's width is known only after layout, so
 * each bind registers a one-time global layout listener that shortens a name too wide for the
 * view, using an average-width estimate from countFittingChars.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.bo.HomeworkCourseInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

public class HomeworkTitleBinder extends ItemViewBinder<HomeworkCourseInfo, HomeworkTitleBinder.TitleViewHolder> {

    @NonNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.viewholder_purchase_homework_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull HomeworkCourseInfo info) {
        holder.title.setText(info.getName());
        // The listener holds this holder, so it uses the text and width it finds when layout runs.
        holder.title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the check runs once per bind rather than on every
                // later layout.
                holder.title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                double actualWidth = holder.title.getWidth();
                double textWidth = holder.title.getPaint().measureText(holder.title.getText().toString());
                int showNum = countFittingChars(holder.title.getText().toString(), holder.title.getPaint(), holder.title.getWidth());
                // Only text wider than the view is cut, leaving two characters' room for the
                // ellipsis. For example, 20 characters measuring 300 px in a 240 px view give 15
                // px each and 16 fitting, so 14 characters plus "..." are shown.
                if (textWidth > actualWidth) {
                    holder.title.setText(holder.title.getText().toString().substring(0, Math.max(0, showNum - 2)) + "...");
                }
            }
        });
        // The updated and total counts are shown as integers, like "(3/10)".
        holder.status.setText(String.format("(%d/%d)", info.getUpdatedCount(), info.getTotalCount()));
        holder.desc.setText(info.getDescription());

        // An expired course shows the expired label; otherwise the expiry is shown down to
        // seconds.
        if (info.getExpire()) {
            holder.time.setText("已过期");
            holder.time.setTextColor(Color.parseColor("#e0004d"));
        } else {
            DateFormat format = new SimpleDateFormat("M月d日 HH:mm:ss");
            holder.time.setText("有效期至 " + format.format(info.getExpireTime()));
            holder.time.setTextColor(Color.parseColor("#646464"));
        }
    }

    /**
     * Estimates how many characters fit in width by assuming every character has the string's
     * average width. Null or empty text returns 0, which keeps the caller's cut at 0 characters.
     */
    private int countFittingChars(String str, TextPaint paint, float width) {
        if (str == null || str.equals("")) {
            return 0;
        }

        float each = paint.measureText(str) / str.length();
        return (int) (width / each);
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView title, status, desc, time;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_title);
            status = itemView.findViewById(R.id.tv_status);
            desc = itemView.findViewById(R.id.tv_desc);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
