/*
 * The top overlay of the video player. Back finishes the hosting Activity, a title is shown, and a
 * customer-service button appears only when VipConfig's primary flag is set. Views and clicks are
 * wired through ButterKnife when the view is built. setChapterInfo stores the ids that the
 * customer-service button sends to the FAQ route.
 */
package com.beltetor.solo.plugin.pro.course_detail.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.config.VipConfig;
import com.beltetor.solo.router.Router;

import java.util.Locale;

/**
 * VIP视频播放皮肤布局
 */

public class VipVideoSkinView extends RelativeLayout {

    /**
     * Filled by ButterKnife.bind in initView; null until then.
     */
    @BindView(R2.id.iv_vip_video_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvtitle;
    @BindView(R2.id.iv_vip_video_customer_service)
    ImageView ivCustomerService;

    private Context context;
    private String title;

    private long chapterId;
    private long lessonId;
    private int type;

    @OnClick(R2.id.iv_vip_video_back)
    public void onBack() {
        // The instanceof test alone already rules out null.
        if (context != null && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @OnClick(R2.id.iv_vip_video_download)
    public void onDownload() {
    }

    @OnClick(R2.id.iv_vip_video_customer_service)
    public void onCustomerService() {
        // Locale.US keeps the digits ASCII on any device locale. For example, 12, 34 and 1 give
        // "#/feedback/7?chapterId=12&lessonId=34&type=1"; before setChapterInfo runs, each value
        // is 0.
        String extra = String.format(Locale.US, "#/feedback/7?chapterId=%d&lessonId=%d&type=%d", chapterId, lessonId, type);
        Router.buildPostcard("/user/mine_setting_faq")
                .withString("urlExtra", extra)
                .navigation();
    }


    public interface ModeConstants {
        int MODE_ONE = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
    }

    /**
     * The binding has already run in the constructor, so tvtitle is set when this is called.
     */
    public void setChapterInfo(long chapterId, long lessonId, int type, String title) {
        this.chapterId = chapterId;
        this.lessonId = lessonId;
        this.type = type;
        this.title = title;

        tvtitle.setText(title);
    }

    public VipVideoSkinView(Context context) {
        this(context, null);
    }

    public VipVideoSkinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipVideoSkinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Binding runs on the inflated root, which is this view, so the layout must contain every
        // required id or binding throws.
        ButterKnife.bind(LayoutInflater.from(context).inflate(getLayoutId(), this));
        //客服按钮是否展示
        ivCustomerService.setVisibility(VipConfig.getInstance().getPrimaryFlag() ? VISIBLE : GONE);
    }

    /**
     * Called from the constructor, so a subclass override runs before the subclass's own fields
     * are set and should return only a constant.
     */
    protected int getLayoutId() {
        return R.layout.vip_v_video_skin;
    }

    public void hideControls() {
        ivCustomerService.setVisibility(GONE);
        tvtitle.setVisibility(GONE);
    }

    public void showControls() {
        // The flag is checked again, so showControls never reveals the button while the flag is
        // off.
        if (VipConfig.getInstance().getPrimaryFlag()) {
            ivCustomerService.setVisibility(VISIBLE);
        }
        tvtitle.setVisibility(VISIBLE);
    }
}
