/*
 * Builds one editable card for a teacher-experience entry, with a description box, a year-month
 * time row and a row of picture slots. The constructor copies the model's pictures and time into
 * card state, and refreshPics redraws the picture row from that state. Picking a picture is handed
 * to a PickListener with a sequence id, which addPicOpus later checks. getExperienceRequest writes
 * the edited state back into the same model and returns it, or null when the entry has neither
 * pictures nor text.
 */
package com.beltetor.solo.plugin.live.apply.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.beltetor.finger_lib_upload.PickListener;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.model.TeacherExperienceModel;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.live.widget.DeployBlock;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TeacherApplyExperienceCard extends LinearLayout {

    private EditText descEdit;
    private TextView deleteView;
    private LinearLayout picContainer;
    /**
     * Card-owned working list of pictures. The constructor fills it, close buttons and addPicOpus
     * change it, and it reaches the model only in getExperienceRequest.
     */
    private List<SimpleOpus> picOpus=new ArrayList<>();
    private ExpandSettingItemView timeItem;
    /**
     * Selected time. It comes from the model, or is the current moment when the model has none,
     * and the picker callback changes it in place.
     */
    private Date expTime;
    private FragmentManager fragmentManager;
    private TeacherExperienceModel experienceModel;
    private PickListener pickListener;
    /**
     * Close handler for picture blocks. createPicBlock tags each block with its opus, so the tag
     * names the entry to drop before the row is redrawn.
     */
    private View.OnClickListener deleteListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            picOpus.remove(v.getTag());
            refreshPics(picOpus);
        }
    };

    /**
     * deleteListener here is the caller's listener, not the field of the same name, and the delete
     * button passes it this card rather than the button.
     */
    public TeacherApplyExperienceCard(Context context, final TeacherExperienceModel experienceModel, FragmentManager fragmentManager, PickListener pickListener,final OnClickListener deleteListener) {
        super(context);
        inflate(context, R.layout.view_teacher_apply_experience,this);
        this.fragmentManager=fragmentManager;
        this.experienceModel=experienceModel;
        this.pickListener=pickListener;
        descEdit= (EditText) findViewById(R.id.etv_desc);
        deleteView= (TextView) findViewById(R.id.tv_delete);
        picContainer= (LinearLayout) findViewById(R.id.ll_pic_container);
        timeItem= (ExpandSettingItemView) findViewById(R.id.item_experience_time);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener!=null){
                    deleteListener.onClick(TeacherApplyExperienceCard.this);
                }
            }
        });
        if (this.experienceModel.isShowDivider()){
            findViewById(R.id.divider).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.divider).setVisibility(GONE);
        }
        // Copies element by element into the card's own list, so removals on the card leave the
        // model's list as it was.
        if (CollectionUtils.isNotEmpty(experienceModel.getPicOpus())){
            for (int i = 0; i < experienceModel.getPicOpus().size(); i++) {
                SimpleOpus opus=experienceModel.getPicOpus().get(i);
                picOpus.add(opus);
            }
        }
        refreshPics(picOpus);
        // Without a model time the centre text stays unset, but expTime still defaults to now so
        // the picker has a Date to write into.
        if (experienceModel.getExpTime()!=null){
            expTime=experienceModel.getExpTime();
            timeItem.setCenterContent(LiveDisplayUtils.formatYearMonth(expTime));
        }else {
            expTime=new Date();
        }
        descEdit.setText(experienceModel.getContent());
        timeItem.setLeftContent(String.format("经历%d",experienceModel.getIndex()+1));
        timeItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the picker's lower bound to fifty years before now; the upper bound and the
                // starting value are the current time.
                Calendar calendar=Calendar.getInstance();
                calendar.add(Calendar.YEAR,-50);
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerDialog, long l) {
                                // Mutates the existing Date instead of replacing it, so when the
                                // Date came from the model, the model's value changes too.
                                expTime.setTime(l);
                                timeItem.setCenterContent(LiveDisplayUtils.formatYearMonth(expTime));
                            }
                        })
                        .setCancelStringId("取消")
                        .setSureStringId("确认")
                        .setTitleStringId("选择开课时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setHourText("时")
                        .setMinuteText("分")
                        .setCyclic(false)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setMinMillseconds(calendar.getTimeInMillis())
                        .setMaxMillseconds(System.currentTimeMillis())
                        .setThemeColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor))
                        .setType(Type.YEAR_MONTH)
                        .setWheelItemTextNormalColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryTextDisableColor))
                        .setWheelItemTextSelectorColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryTextColor))
                        .setWheelItemTextSize(12)
                        .build()
                        .show(fragmentManager,"experienceTime");
            }
        });
    }

    /**
     * Builds one slot. A null opus gives an empty add slot with no close listener, and a non-null
     * opus shows that picture with a close button; clicking either kind asks the pick listener for
     * a picture.
     */
    private DeployBlock createPicBlock(Context context,SimpleOpus opus) {
        DeployBlock block=new DeployBlock(context);
        block.setIcon(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.course_icon_add));
        block.setText("[可选]添加图片");
        block.setIconSize(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_30),DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_30));
        block.setBackground(com.beltetor.solo.host.R.drawable.cor_rect_3_gray_model);
        block.setTag(opus);
        if (opus!=null){
            block.setOpus(opus);
            block.setCloseListener(deleteListener);
        }
        // Three slots share the screen width minus dp_112, and height is three quarters of width.
        // If that difference is 744 px, each slot is 248 by 186.
        int width=(DisplayUtils.getScreenWidth()- DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_112))/3;
        LayoutParams params=new LayoutParams(width,(int)(width*1.0/4*3));
        params.setMargins(0,0,DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_5),0);
        block.setLayoutParams(params);
        block.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickListener!=null){
                    // The sequence id is the card index times ten, so index 2 sends 20, and
                    // addPicOpus divides by ten to match it back.
                    pickListener.pickPic(v,experienceModel.getIndex()*10);
                }
            }
        });
        return block;
    }

    /**
     * Changes only the label; the model index used for pick ids is left as it was.
     */
    public void setIndexLabel(int index){
        timeItem.setLeftContent(String.format("经历%d",index+1));
    }

    /**
     * Integer division drops the units digit, so ids 20 to 29 reach the card with index 2, and any
     * other id returns without a redraw.
     */
    public void addPicOpus(int seqId,String url){
        if (seqId/10!=experienceModel.getIndex()){
            return;
        }else {
            SimpleOpus opus=new SimpleOpus(url,2);
            picOpus.add(opus);
        }
        refreshPics(picOpus);
    }

    /**
     * Rebuilds the whole row each time. An empty add slot follows the pictures only while there
     * are fewer than three, so with three or more the row shows pictures alone.
     */
    private void refreshPics(List<SimpleOpus> picsPath){
        picContainer.removeAllViews();
        for (int i = 0; i < picsPath.size(); i++) {
            picContainer.addView(createPicBlock(getContext(),picsPath.get(i)));
        }
        if (picsPath.size()<3){
            picContainer.addView(createPicBlock(getContext(),null));
        }
    }

    /**
     * Returns the same model object it was built with, carrying the session's user id. It returns
     * null when both the model's pics and the description just written are empty.
     */
    public TeacherExperienceModel getExperienceRequest(){
        if (expTime==null){
            return null;
        }
        experienceModel.setPicOpus(picOpus);
        experienceModel.setContent(descEdit.getText().toString());
        experienceModel.setExpTime(expTime);
        experienceModel.setUserId(UserSession.getInstance().getTokenUserId());
        if (CollectionUtils.isEmpty(experienceModel.getPics()) && StringUtils2.isEmpty(experienceModel.getContent())){
            return null;
        }
        return experienceModel;
    }
}
