/*
 * Builds one editable card for an excellent-student entry, working like the experience card but
 * without a time field: an introduction box, a numbered label and a row of picture slots. Pictures
 * are copied from the model into a card-owned list, changed by close buttons and addPicOpus, and
 * redrawn by refreshPics. Picking goes through a PickListener with a sequence id based on the
 * model index. getStudentRequest writes the state back into the model and returns it, or null when
 * it holds neither pictures nor text.
 */
package com.beltetor.solo.plugin.live.apply.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.finger_lib_upload.PickListener;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.model.TeacherExcellentStudentModel;
import com.beltetor.solo.live.widget.DeployBlock;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.List;

public class TeacherApplyStudentCard extends RelativeLayout {

    private EditText descEdit;
    private TextView deleteView;
    private TextView seqView;
    private LinearLayout picContainer;
    /**
     * addAll in the constructor copies the model's pictures into this new list, so edits here
     * reach the model only through getStudentRequest.
     */
    private List<SimpleOpus> picOpus=new ArrayList<>();
    private TeacherExcellentStudentModel studentModel;
    private PickListener pickListener;
    private View.OnClickListener deleteListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            picOpus.remove(v.getTag());
            refreshPics(picOpus);
        }
    };

    /**
     * The deleteListener parameter belongs to the caller and receives this card, while the field
     * of the same name handles picture close buttons.
     */
    public TeacherApplyStudentCard(Context context, TeacherExcellentStudentModel studentModel, PickListener pickListener,final View.OnClickListener deleteListener) {
        super(context);
        inflate(context, R.layout.view_teacher_apply_student_card, this);
        seqView= (TextView) findViewById(R.id.tv_seq);
        deleteView= (TextView) findViewById(R.id.tv_delete);
        descEdit= (EditText) findViewById(R.id.etv_desc);
        picContainer= (LinearLayout) findViewById(R.id.ll_pic_container);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener!=null){
                    deleteListener.onClick(TeacherApplyStudentCard.this);
                }
            }
        });
        this.studentModel=studentModel;
        this.pickListener=pickListener;
        if (this.studentModel.isShowDivider()){
            findViewById(R.id.divider).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.divider).setVisibility(GONE);
        }
        descEdit.setText(studentModel.getIntroduce());
        seqView.setText(String.format("学员%d",this.studentModel.getIndex()+1));
        if (CollectionUtils.isNotEmpty(studentModel.getPicOpus())){
            picOpus.addAll(studentModel.getPicOpus());
        }
        refreshPics(picOpus);
    }

    /**
     * A null opus gives the empty add slot; a non-null one is tagged so the close handler can
     * remove it.
     */
    private DeployBlock createPicBlock(Context context,SimpleOpus opus){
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
        // Each slot is a third of the screen width less dp_112, and its height is three quarters
        // of that width.
        int width=(DisplayUtils.getScreenWidth()- DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_112))/3;
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,(int)(width*1.0/4*3));
        params.setMargins(0,0,DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_5),0);
        block.setLayoutParams(params);
        block.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickListener!=null){
                    // The sequence id is the index times ten, so index 1 sends 10, and addPicOpus
                    // accepts ids 10 to 19 for that card.
                    pickListener.pickPic(v,studentModel.getIndex()*10);
                }
            }
        });
        return block;
    }

    /**
     * Ids whose tens part differs from the model index are ignored without a redraw; a matching id
     * appends a new opus built from the url.
     */
    public void addPicOpus(int seqId,String url){
        if (seqId/10!=studentModel.getIndex()){
            return;
        }else {
            SimpleOpus opus=new SimpleOpus(url,2);
            picOpus.add(opus);
        }
        refreshPics(picOpus);
    }

    /**
     * Changes only the label; the model index used for pick ids stays the same.
     */
    public void setSeqLabel(int index){
        seqView.setText(String.format("学员%d",index+1));
    }

    /**
     * Rebuilds the row, adding an empty add slot after the pictures while there are fewer than
     * three.
     */
    private void refreshPics(List<SimpleOpus> picsPath){
        picContainer.removeAllViews();
        if (CollectionUtils.isNotEmpty(picsPath)){
            for (int i = 0; i < picsPath.size(); i++) {
                picContainer.addView(createPicBlock(getContext(),picsPath.get(i)));
            }
        }
        if (picsPath.size()<3){
            picContainer.addView(createPicBlock(getContext(),null));
        }
    }

    /**
     * Emptiness is judged from getPicsPath and the introduction just set, and a null result means
     * the card has nothing to submit.
     */
    public TeacherExcellentStudentModel getStudentRequest(){
        studentModel.setPicOpus(picOpus);
        studentModel.setIntroduce(descEdit.getText().toString());
        studentModel.setUserId(UserSession.getInstance().getTokenUserId());
        if (CollectionUtils.isEmpty(studentModel.getPicsPath()) && StringUtils2.isEmpty(studentModel.getIntroduce())){
            return null;
        }
        return studentModel;
    }
}
