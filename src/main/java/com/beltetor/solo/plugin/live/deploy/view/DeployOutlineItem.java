/*
 * Row view for one course outline section: sequence number, title, planned minutes, an attachment
 * marker and an optional conflict notice. The editable constructor wires a delete icon that hands
 * the row to the caller's listener, and a row tap that opens the section editor for result code 1.
 * The view-only constructor hides delete and shows a hint instead of the time. initViews must run
 * before anything touches the child views, and bindContent replaces the model that the click
 * handlers read.
 */
package com.beltetor.solo.plugin.live.deploy.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.model.CourseItemContentModel;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.utils.IntentUtils;

import java.util.Date;

public class DeployOutlineItem extends RelativeLayout{

    private TextView seqText;
    private TextView titleText;
    private TextView timeText;
    private TextView conflictText;
    private ImageView attachmentIcon;
    private ImageView deleteIcon;

    private Context context;
    private CourseItemContentModel model;

    private View.OnClickListener clickListener;

    public DeployOutlineItem(Context context,CourseItemContentModel item,View.OnClickListener clickListener) {
        super(context);
        initViews(context);

        this.clickListener = clickListener;

        // A null listener hides the delete icon, so the row cannot be deleted but can still be
        // tapped to edit.
        if(clickListener == null) {
            deleteIcon.setVisibility(GONE);
        }
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DeployOutlineItem.this.clickListener != null) {
                    DeployOutlineItem.this.clickListener.onClick(DeployOutlineItem.this);
                }
            }
        });

        // Reads model at click time, so the editor gets whichever model the last bindContent set,
        // along with its index; the context must be an Activity for the cast.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入小节编辑界面
                ((Activity) DeployOutlineItem.this.context).startActivityForResult(IntentUtils.getAddOutlineIntent(DeployOutlineItem
                        .this.context, model, model.getIndex()), 1);
            }
        });

        bindContent(item);
    }

    /**
     * 简易查看接口
     */
    public DeployOutlineItem(Context context,CourseItemContentModel item) {
        super(context);
        initViews(context);
        bindContent(item);
        // Runs after bindContent so clearing the minutes text lets the hint show instead.
        deleteIcon.setVisibility(GONE);
        timeText.setText(null);
        timeText.setHint("未设置开课时间");
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(context,R.layout.view_deploy_outline_item,this);

        setBackgroundColor(DisplayUtils.getColorValue(R.color.grayModelColor));

        seqText = (TextView) findViewById(R.id.tv_seq);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        conflictText = (TextView) findViewById(R.id.tv_conflictDesc);
        attachmentIcon = (ImageView) findViewById(R.id.iv_attachment);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
    }

    public void bindContent(CourseItemContentModel item) {
        this.model = item;
        titleText.setText(model.getBasicDesc());
        // Planning time is divided by 60 with integer division before being shown as minutes, so
        // 150 shows 2分钟; a null planning time throws here.
        timeText.setText(String.format("%d分钟", model.getPlanningTime().longValue()/60));
        attachmentIcon.setVisibility(CollectionUtils.isEmpty(model.getAttachmentOpus()) ? GONE : VISIBLE);
    }

    /**
     * Stores the zero-based position in the model and shows it one-based: seq 0 displays 1.
     */
    public void updateSeq(int seq) {
        this.model.setIndex(seq);
        seqText.setText(String.valueOf(seq + 1));
    }

    public void showConflict(String desc) {
        conflictText.setVisibility(VISIBLE);
        conflictText.setText(desc);
    }

    /**
     * Replaces the minutes text with the formatted date and time.
     */
    public void setTime(Date date) {
        timeText.setText(LiveDisplayUtils.formatChineseDateTime(date));
    }

    public CourseItemContentModel getRequest() {
        return model;
    }

    public void hideConflict() {
        conflictText.setVisibility(GONE);
    }
}
