/*
 * Renders a plan card with a cover image, three service rows of icon and text, and a confirm
 * button that opens the level test greet screen. initView inflates and binds the layout and sets
 * the cover's corner rounding once. setData stores the plan and calls refresh, which fills the
 * views and replaces the button's listener. A click logs the card status when the plan has a
 * category name, and navigates when it has a category id.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.plugin.pro.tracking.UpgradeTracker;
import com.beltetor.solo.vip.dto.VipService;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;

import java.util.List;

public class VipServerCardLevelTest extends RelativeLayout {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.sdv_server_icon_1)
    SimpleDraweeView sdvServerIcon1;
    @BindView(R.id.tv_server_text_1)
    TextView tvServerText1;
    @BindView(R.id.sdv_server_icon_2)
    SimpleDraweeView sdvServerIcon2;
    @BindView(R.id.tv_server_text_2)
    TextView tvServerText2;
    @BindView(R.id.sdv_server_icon_3)
    SimpleDraweeView sdvServerIcon3;
    @BindView(R.id.tv_server_text_3)
    TextView tvServerText3;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    private VipStudyPlanResponse plan;
    /**
     * Kept only for inflating and sizing in initView; the click handler uses getContext() instead.
     */
    private Context context;

    public VipServerCardLevelTest(Context context) {
        this(context, null);
    }

    public VipServerCardLevelTest(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipServerCardLevelTest(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.vip_v_server_card_free_test, this);
        ButterKnife.bind(this, view);
        //背景
        RoundingParams roundingParams = new RoundingParams();
        float radius = DisplayUtils.getDimensionPx(this.context, R.dimen.dp_7);
        // Rounds only the top-left and top-right corners, by the dp_7 dimension in pixels. The
        // hierarchy is set once here, so later refreshes only swap the image.
        roundingParams.setCornersRadii(radius, radius, 0, 0);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.context.getResources()).build();
        hierarchy.setRoundingParams(roundingParams);
        sdvCover.setHierarchy(hierarchy);
        // No plan is set yet at this point, so refresh returns at once.
        refresh();
    }

    public void setData(VipStudyPlanResponse plan) {
        this.plan = plan;
        refresh();
    }

    private void refresh() {
        if (plan == null) {
            return;
        }
        //背景
        if (plan.getBackgroundPic() != null) {
            FrescoImageUtil.load(sdvCover, plan.getBackgroundPic());
        }
        //服务列表
        if (plan.getVipServiceList() != null && plan.getVipServiceList().size()>=3) {
            List<VipService> vipServiceList = plan.getVipServiceList();
            VipService service1 = vipServiceList.get(0);
            // A null entry, or a null icon or text, leaves that part of the row unchanged.
            if (service1 != null) {
                if (service1.getIcon() != null) {
                    FrescoImageUtil.load(sdvServerIcon1, service1.getIcon());
                }
                if (service1.getService() != null) {
                    tvServerText1.setText(service1.getService());
                }
            }
            VipService service2 = vipServiceList.get(1);
            if (service2 != null) {
                if (service2.getIcon() != null) {
                    FrescoImageUtil.load(sdvServerIcon2, service2.getIcon());
                }
                if (service2.getService() != null) {
                    tvServerText2.setText(service2.getService());
                }
            }
            VipService service3 = vipServiceList.get(2);
            if (service3 != null) {
                if (service3.getIcon() != null) {
                    FrescoImageUtil.load(sdvServerIcon3, service3.getIcon());
                }
                if (service3.getService() != null) {
                    tvServerText3.setText(service3.getService());
                }
            }
        }
        //确认按钮
        btConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the plan field at click time, so it acts on the latest plan
                // set.
                if (plan == null) {
                    return;
                }
                if(plan.getCategoryName() != null){
                    new UpgradeTracker().logCardStatus(getContext(),plan.getCategoryName(),"等待测试");
                }
                // Unlike the bought card's confirm button, this one passes only the category id to
                // the greet screen, not a plan id.
                if (plan.getCategoryId() != null) {
                    //跳转测试页面
                    VipLevelTestGreetActivity.start(plan.getCategoryId());
                }
            }
        });
    }
}
