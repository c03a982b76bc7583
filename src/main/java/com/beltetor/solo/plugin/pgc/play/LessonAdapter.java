/*
 * Shows lessons in a RecyclerView as fixed-size text cells, each with the lesson name and the
 * lesson's selected flag, and reports a tap on a cell to the registered listener along with that
 * lesson. Lessons are appended through addLessons, which refreshes every row. The same backing
 * list is read by the getters, by binding and by the click handler.
 */
package com.beltetor.solo.plugin.pgc.play;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TrainingLessonInfo;
import com.beltetor.solo.plugin.pgc.R;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter {
    private List<TrainingLessonInfo> lessons = new ArrayList<>();
    private LessonClickListener listener;

    public void addLessons(List<TrainingLessonInfo> lessons) {
        // Appends rather than replaces, so duplicates are kept; notifyDataSetChanged then rebinds
        // every row.
        this.lessons.addAll(lessons);
        this.notifyDataSetChanged();
    }

    public List getLessons(){
        // Returns the live backing list, so a caller that changes it changes what the adapter
        // shows.
        return lessons;
    }
    public TrainingLessonInfo getLesson(int index){
        return lessons.get(index);
    }

    public void clearLessons() {
        lessons.clear();
    }

    public void setOnItemClickListener(LessonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview_red_white, parent, false);
        // The inflated size is replaced with 115 by 52 dp converted to pixels; inflating with the
        // parent and attachToRoot false is what gives the view layout params to set.
        convertView.getLayoutParams().width = DisplayUtils.dp2px(115);
        convertView.getLayoutParams().height = DisplayUtils.dp2px(52);
        return new LessonViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With no lessons the holder is left unbound.
        if (CollectionUtils.isEmpty(lessons)) {
            return;
        }

        //监听点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one registered after binding still gets
                // taps; the position is the one captured when the row was bound.
                if (listener != null && CollectionUtils.isNotEmpty(lessons)) {
                    listener.onItemClick(v, lessons.get(position));
                }
            }
        });

        holder.itemView.setSelected(lessons.get(position).isSelected());
        ((LessonViewHolder) holder).bindName(lessons.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    private class LessonViewHolder extends RecyclerView.ViewHolder {
        public LessonViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The item view itself must be a TextView, because the cast is made on itemView; the name
         * goes through StringUtils2.toSafeString before it is shown.
         */
        public void bindName(String name) {
            ((TextView) itemView).setText(StringUtils2.toSafeString(name));
        }
    }

    public interface LessonClickListener {
        void onItemClick(View view, TrainingLessonInfo lesson);
    }
}
