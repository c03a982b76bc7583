/*
 * Draws one chapter (day) row of a training set: a day label, the name, a connector line and, on
 * the right, either a lock or a status text. rightPartCnt chooses between chapterLock and
 * chapterUnLock from the status, sequence and canUnlock flag. A tap records a statistics event and
 * opens the chapter, using the set id and name resolved at click time.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

/**
 * 专题里的每个章节的样式
 */

@TuoViewHolder(layoutId = R.layout.vh_item_chapter_cnt)
public class TrainingChapterCntItemVH extends WaterfallViewHolder2 implements View.OnClickListener {

    private TextView tv_chapter_name;
    private TextView tv_chapter_order;
    protected TextView tv_is_finish;
    private View iv_lock;
    private View line_chapter_cnt;

    protected TrainingChapterResponse trainingChapterResponse;

    private View itemView;
    private Context ctx;

    private String ING = "进行中";
    private String FINISH = "已完成";
    /**
     * These are filled in on each tap, not during binding.
     */
    Long setId;
    String setName;

    public TrainingChapterCntItemVH(View itemView,Context ctx) {
        super(itemView);
        this.itemView=itemView;
        this.ctx = ctx;
        tv_chapter_name = (TextView) itemView.findViewById(R.id.tv_chapter_name);
        tv_chapter_order = (TextView) itemView.findViewById(R.id.tv_chapter_order);
        tv_is_finish = (TextView) itemView.findViewById(R.id.tv_is_finish);
        iv_lock = itemView.findViewById(R.id.iv_lock);
        line_chapter_cnt = itemView.findViewById(R.id.line_chapter_cnt);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        trainingChapterResponse = (TrainingChapterResponse) data;
        // A null item returns before any view is touched, so the views keep the previous bind's
        // content.
        if (data == null) return;
        // Day 1 is the first chapter, so its connector line is hidden.
        if(trainingChapterResponse.getSequence()==1){
            line_chapter_cnt.setVisibility(View.GONE);
        }else{
            line_chapter_cnt.setVisibility(View.VISIBLE);
        }
        tv_chapter_name.setText(trainingChapterResponse.getName());
        // Sequence 3 renders as 第3天.
        tv_chapter_order.setText(String.format("第%s天", trainingChapterResponse.getSequence()));

        rightPartCnt(trainingChapterResponse);

    }
    /**
     * 右边的加锁或者未完成样式
     * status=0 时，只有第一天且 canUnlock=1 的章节按进行中显示，其余显示加锁
     * @param trainingChapterResponse
     */
    protected void rightPartCnt(TrainingChapterResponse trainingChapterResponse){
        // For example, status 0 with sequence 1 and canUnlock 1 is promoted to 1 and shows 进行中.
        // Status 0 with sequence 2 shows the lock. Status 2 shows 已完成.
        int statusStr=trainingChapterResponse.getStatus();
        if(statusStr==0){
            if(trainingChapterResponse.getSequence()==1&&trainingChapterResponse.getCanUnlock()==1){
                statusStr=1;
                chapterUnLock(statusStr);
            }else{
                chapterLock();
            }
        }else{
            chapterUnLock(statusStr);
        }
    }


    public void chapterLock() {
        iv_lock.setVisibility(View.VISIBLE);
        tv_is_finish.setVisibility(View.GONE);
    }


    /**
     * Only status 2 gives the finished text in primaryTextColor. Every other status shows the
     * in-progress text in primaryColor.
     */
    public void chapterUnLock(int status) {
        iv_lock.setVisibility(View.GONE);
        tv_is_finish.setVisibility(View.VISIBLE);
        String str = ING;
        int txtColor = ctx.getResources().getColor(R.color.primaryColor);
        if (status == 2) {
            str = FINISH;
            txtColor = ctx.getResources().getColor(R.color.primaryTextColor);
        }

        tv_is_finish.setText(str);
        tv_is_finish.setTextColor(txtColor);

    }


    @Override
    public void onClick(View v) {
        // Navigation runs only when ClickUtil.isFastClick() returns true and the click is on the
        // row.
        if(ClickUtil.isFastClick() && (v==itemView)) {
            String umSetChapterName;
            // The nested set object wins when present. Otherwise the flat setId and setName fields
            // are used.
            if (trainingChapterResponse.getTrainingSetResponse()!=null){
                setId = trainingChapterResponse.getTrainingSetResponse().getId();
                setName = trainingChapterResponse.getTrainingSetResponse().getName();
            }else {
                setName = trainingChapterResponse.getSetName();
                setId = trainingChapterResponse.getSetId();
            }
            // Without a set id the tap does nothing: no event is recorded and no screen opens.
            if(setId != null) {
                 // For example, set name A and sequence 5 give A第5天. The same label goes to event
                 // 65 and into the chapter intent.
                 umSetChapterName = setName+"第" + trainingChapterResponse.getSequence() + "天";
                StatisticsUtils.recordEvent(ctx, 65, umSetChapterName);
                ctx.startActivity(IntentFactory.createTrainingChapterIntent(ctx, trainingChapterResponse.getId(), setId, trainingChapterResponse.getSequence(),umSetChapterName));
            }
        }
    }
}
