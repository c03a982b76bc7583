/*
 * Binds one course row from a CourseItemInfoModel: its cover, its name, the number of sessions on
 * sale, and a toggle whose icon and label follow the course status. Status 1 shows the take-down
 * action ("下架") and status 0 the publish action ("发布"). For status 1 the head area opens the shop
 * detail; for status 0 it opens the undeployed detail. The toggle's click action comes from the
 * model's own listener, and the edit button opens the deploy screen for the course id.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.model.CourseItemInfoModel;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_single_course_item)
public class SingleCourseItemViewHolder extends BaseWaterfallViewHolder{

    private RelativeLayout rlSingleCourseItemHead;

    private SimpleDraweeView sdvSingleCourseItemPic;

    private TextView tvSingleCourseItemName;

    private TextView tvSingleCourseItemSoldNum;

    private LinearLayout llSingleCourseItemUpOrDown;

    private ImageView ivSingleCourseItemUpOrDown;

    private TextView tvSingleCourseItemUpOrDown;

    private LinearLayout llSingleCourseItemEdit;

    public SingleCourseItemViewHolder(View itemView) {
        super(itemView);

        rlSingleCourseItemHead= (RelativeLayout) itemView.findViewById(R.id.rl_single_course_item_head);
        sdvSingleCourseItemPic=(SimpleDraweeView)itemView.findViewById(R.id.sdv_single_course_item_pic);
        tvSingleCourseItemName=(TextView) itemView.findViewById(R.id.tv_single_course_item_name);
        tvSingleCourseItemSoldNum=(TextView) itemView.findViewById(R.id.tv_single_course_item_sold_num);
        llSingleCourseItemUpOrDown= (LinearLayout) itemView.findViewById(R.id.ll_single_course_item_up_or_down);
        llSingleCourseItemEdit= (LinearLayout) itemView.findViewById(R.id.ll_single_course_item_edit);
        ivSingleCourseItemUpOrDown=(ImageView)itemView.findViewById(R.id.iv_single_course_item_up_or_down);
        tvSingleCourseItemUpOrDown=(TextView)itemView.findViewById(R.id.tv_single_course_item_up_or_down);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {

        // The data must be a CourseItemInfoModel; any other type throws ClassCastException.
        final CourseItemInfoModel infoData = (CourseItemInfoModel)data;

        // For a status other than 0 or 1, the icon and label keep whatever an earlier bind set.
        if(infoData.getStatus()==1){
            ivSingleCourseItemUpOrDown.setImageResource(R.drawable.icon_single_course_item_down);
            tvSingleCourseItemUpOrDown.setText("下架");
        }else if(infoData.getStatus()==0){
            ivSingleCourseItemUpOrDown.setImageResource(R.drawable.icon_single_course_item_up);
            tvSingleCourseItemUpOrDown.setText("发布");
        }

        FrescoImageUtil.load(sdvSingleCourseItemPic,infoData.getCover());
        tvSingleCourseItemName.setText(infoData.getName());
        // Shows the sku count followed by a fixed suffix; e.g. a count of 3 gives "3班次在售".
        tvSingleCourseItemSoldNum.setText(infoData.getSkuCount()+"班次在售");

        // Listeners are created on each bind and capture this row's model, so a recycled view acts
        // on the course now bound to it.
        rlSingleCourseItemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again when the tap happens; for any value other than 0 or 1
                // the tap opens nothing.
                if(infoData.getStatus()==1){
                    context.startActivity(IntentUtils.getTeachShopDetailIntent(context,infoData.getCourseItemId()));
                }else if(infoData.getStatus()==0){
                    context.startActivity(IntentUtils.getUndeployDetailIntent(context,infoData.getCourseItemId()));
                }
            }
        });

        // The model supplies this listener; if it is null, the toggle has no click action.
        llSingleCourseItemUpOrDown.setOnClickListener(infoData.getOnClickListener());

        llSingleCourseItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the intent with the clicked view's context but starts it with the context
                // passed to bindData.
                context.startActivity(IntentUtils.getDeployCourseMainIntent(v.getContext(),infoData.getCourseItemId()));
            }
        });
    }
}
