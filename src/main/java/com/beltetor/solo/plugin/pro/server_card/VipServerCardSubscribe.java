/*
 * Shows a study-plan card for subscribing, or for waiting to subscribe. After inflation binds the
 * views, setData stores a VipStudyPlanResponse and refresh fills in the background, title,
 * description, up to four user avatars and a purchase-count line, and installs a click handler on
 * the begin text. The click opens either the item page or the plan page for the user's category
 * level, then logs the card status. Without category-level data, refresh stops after the
 * background image.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.VipExamH5Navigator;
import com.beltetor.solo.plugin.pro.tracking.UpgradeTracker;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;
import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;
import com.beltetor.solo.vip.dto.VipUserStudyPlanInfoResponse;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

import java.util.List;

//订阅与等待订阅
public class VipServerCardSubscribe extends RelativeLayout {

    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R2.id.tv_date_des)
    TextView tvDateDes;
    @BindView(R2.id.tv_level_desc)
    TextView tvLevelDesc;
    @BindView(R2.id.tv_begin)
    TextView tvBegin;
    @BindView(R2.id.sdv_user_icon_1)
    SimpleDraweeView sdvUserIcon1;
    @BindView(R2.id.sdv_user_icon_2)
    SimpleDraweeView sdvUserIcon2;
    @BindView(R2.id.sdv_user_icon_3)
    SimpleDraweeView sdvUserIcon3;
    @BindView(R2.id.sdv_user_icon_4)
    SimpleDraweeView sdvUserIcon4;
    @BindView(R2.id.tv_student_num)
    TextView tvStudentNum;

    /**
     * Stays null until setData is called. The begin listener also reads this field at click time.
     */
    private VipStudyPlanResponse studyPlan;

    public VipServerCardSubscribe(Context context) {
        this(context, null);
    }

    public VipServerCardSubscribe(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipServerCardSubscribe(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip_v_server_card_subscribe, this);
        ButterKnife.bind(this, view);
        // The views are bound first because refresh writes to them. At construction studyPlan is
        // null, so nothing is shown yet.
        refresh();
    }

    /**
     * Stores the data and redraws at once; null leaves the current views untouched.
     */
    public void setData(VipStudyPlanResponse studyPlan) {
        this.studyPlan = studyPlan;
        refresh();
    }

    private void refresh() {
        if (studyPlan == null) {
            return;
        }
        if (studyPlan.getBackgroundPic() != null) {
            // Loaded before the category-level check, so the background updates even when the rest
            // of refresh is skipped.
            FrescoUtil.displayImage(sdvCover, studyPlan.getBackgroundPic());
        }
        final VipUserCategoryLevelResponse categoryLevel = studyPlan.getVipUserCategoryLevelResponse();
        if (categoryLevel == null) {
            // Returning here leaves the text, avatars and begin listener as an earlier call set
            // them, or empty and without a listener if there was none.
            return;
        }

        tvDateDes.setText(studyPlan.getTitle() != null ? studyPlan.getTitle() : "");
        tvLevelDesc.setText(studyPlan.getDes() != null ? studyPlan.getDes() : "");

        // Each index fills one of four avatar slots in order. Entries past the fourth are ignored,
        // and slots past the list's end keep their previous image.
        List<UserIconResponse> loadUserIcons = studyPlan.getUserIconResponseList();
        loadUserIcon(sdvUserIcon1, loadUserIcons, 0);
        loadUserIcon(sdvUserIcon2, loadUserIcons, 1);
        loadUserIcon(sdvUserIcon3, loadUserIcons, 2);
        loadUserIcon(sdvUserIcon4, loadUserIcons, 3);

        tvStudentNum.setText(studyPlan.getPurchaseCountDes() != null ? studyPlan.getPurchaseCountDes() : "");
        // Captures this refresh's categoryLevel, but reads hasCustom and the plan info from the
        // studyPlan field when clicked.
        tvBegin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryLevel != null) {
                    VipUserStudyPlanInfoResponse userStudyPlanInfoResponse = studyPlan.getVipUserStudyPlanInfoResponse();
                    // Only a non-null hasCustom equal to 1 picks the item page. A null or any
                    // other value falls back to the plan page.
                    if (studyPlan.getHasCustom() != null && studyPlan.getHasCustom().intValue() == 1) {
                        // nullToZero turns a missing category id into zero before it is passed on.
                        VipExamH5Navigator.openItemH5WithStyle(NullDefaults.nullToZero(categoryLevel.getCategoryId()), 1L);
                    } else {
                        // The plan id is passed as null when there is no user plan info.
                        VipExamH5Navigator.openPlanH5WithPlan(categoryLevel.getCategoryId(), userStudyPlanInfoResponse != null ? userStudyPlanInfoResponse.getId() : null);
                    }
                    // The status is logged after navigation and only when a category name exists.
                    if (userStudyPlanInfoResponse != null && userStudyPlanInfoResponse.getCategoryName() != null) {
                        new UpgradeTracker().logCardStatus(getContext(), userStudyPlanInfoResponse.getCategoryName(), "等待制定计划");
                    }
                }


            }
        });

    }

    /**
     * Loads the avatar at index i into the given view, or leaves the view unchanged when there is
     * nothing to show.
     */
    private void loadUserIcon(SimpleDraweeView sdvUserIcon, List<UserIconResponse> loadUserIcons, int i) {
        // An empty or short list skips this slot; for example, with two icons the calls for
        // indices 2 and 3 return here.
        if (ListUtils.isEmpty(loadUserIcons) || loadUserIcons.size() <= i) {
            return;
        }
        // A null entry or a null icon path also leaves the slot's current image as it is.
        if (loadUserIcons.get(i) != null && loadUserIcons.get(i).getIconPath() != null) {
            FrescoUtil.displayImage(sdvUserIcon, loadUserIcons.get(i).getIconPath());
        }
    }
}
