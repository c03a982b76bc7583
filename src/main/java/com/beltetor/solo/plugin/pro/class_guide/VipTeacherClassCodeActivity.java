/*
 * Shows the post-purchase class-guide page. It loads the head master for the autowired category
 * and plan, then fills in the teacher avatar, welcome line, group code and validity period. The
 * user can pull to refresh, long-press to copy the code, or jump to practice. Closing, by the back
 * key or the top-left image, goes through a one-time join-group dialog before the page finishes.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.class_guide.view.ClassGroupJoinAlert;
import com.beltetor.solo.plugin.pro.config.VipConfig;
import com.beltetor.solo.plugin.pro.pay.api.VipPayApi;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.SpanStringUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.welcome.IntHolder;
import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;

import java.util.Map;

/**
 * 班导二维码页面
 */
@Route(path = "/member/bought_class_teacher")
public class VipTeacherClassCodeActivity extends TuoActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;

    @BindView(R.id.tv_package_valid_time)
    TextView tv_package_valid_time;

    @BindView(R.id.tv_package_invalid_time)
    TextView tv_package_invalid_time;

    @BindView(R.id.tv_course_code)
    TextView tv_course_code;

    // 老师头像
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;

    @BindView(R.id.tv_to_course)
    TextView tvToCourse;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    /**
     * These keys must match the names the autowired injector reads, or the fields keep their
     * defaults.
     */
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_PLAN_ID = "planId";
    private static final String KEY_IS_BOUGHT_RESULT = "isBoughtResult";

    /**
     * Values for isBoughtResult; only HAS_BOUGHT makes the course button visible.
     */
    public final static int HAS_BOUGHT = 1;
    public final static int NOT_BOUGHT = 0;

    Unbinder unbinder;

    /**
     * Created by the first initData and reused on each refresh, so the after-callback listener is
     * added only once.
     */
    private OkHttpRequestCallBack<VipHeadMasterResponse> mCallBack;

    @Autowired
    public long categoryId;

    @Autowired
    public long planId;

    @Autowired
    public int isBoughtResult;

    /**
     * Passes the three values as route extras under the keys the injector reads back; the path
     * parameter lets the same extras go to a different route.
     */
    public static void start(String path, long categoryId, long planId, int isBoughtResult) {
        Router.buildPostcard(path)
                .withLong(KEY_CATEGORY_ID, categoryId)
                .withLong(KEY_PLAN_ID, planId)
                .withInt(KEY_IS_BOUGHT_RESULT, isBoughtResult)
                .navigation();
    }

    public static void start(long categoryId, long planId, int isBoughtResult) {
        start("/member/bought_class_teacher", categoryId, planId, isBoughtResult);
    }

    @OnClick(R.id.tv_to_course)
    public void onCourse() {
        // The IntHolder holding 0 is posted before the expiry check, so it goes out even when the
        // plan has expired and no navigation follows.
        EventBusUtils.post(new IntHolder(0));
        if (VipConfig.getInstance().isExpired(planId)) {
            return;
        }
        // The main page is opened first and the practice entrance with planId second.
        Router.buildPostcard("/app/main").navigation();
        Router.buildPostcard("/member/pratice_entrance")
                .withLong("planId",planId)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 【VIP】班导二维码页面
        AnalyticsManager.dispatchEvent(this, new TrackEvent("e_page_track", "页面路径打点"),
            "P_NAME", "【VIP】班导二维码", "AB_TEST_SIGN", "公众号加群");
        // With the action bar hidden, the bound iv_left_image serves as the close control.
        getSupportActionBar().hide();
        setContentView(R.layout.vip_act_qr_page);
        // Binding must precede the next lines, which use tvToCourse and srlRefresh, and initData,
        // whose callbacks update bound views.
        unbinder = ButterKnife.bind(this);
        // INVISIBLE, unlike GONE, keeps the button's space in the layout when the page was not
        // opened as a purchase result.
        tvToCourse.setVisibility(isBoughtResult == HAS_BOUGHT ? View.VISIBLE : View.INVISIBLE);
        srlRefresh.setOnRefreshListener(this);
        initData();
    }

    /**
     * Runs for the first load and for each pull-to-refresh, using the current categoryId and
     * planId.
     */
    private void initData() {
        if (mCallBack == null) {
            mCallBack = new OkHttpRequestCallBack<VipHeadMasterResponse>() {
                @Override
                public void onBizSuccess(VipHeadMasterResponse data) {
                    handleResponse(data);
                }

                public void handleResponse(VipHeadMasterResponse response) {
                    assemblyData(response);
                }

                @Override
                public void onBizFailure(TuoResult result) {
                    // A failure shows a toast telling the user to pull down to retry, after the
                    // base handler runs.
                    super.onBizFailure(result);
                    ToastHelper.showToast(VipTeacherClassCodeActivity.this, "数据加载失败，请下拉刷新重试");
                }

                @Override
                public void onSystemFailure(String errorCode, String errorMessage) {
                    super.onSystemFailure(errorCode, errorMessage);
                    ToastHelper.showToast(VipTeacherClassCodeActivity.this, "数据加载失败，请下拉刷新重试");
                }
            };

            mCallBack.addAfterCallbackListener(new AfterCallbackListener() {
                @Override
                public void execute(TuoResult result) {
                    // Stops the pull-to-refresh spinner once a result has been handled.
                    srlRefresh.setRefreshing(false);
                }
            });
        }
        VipPayApi.getInstance().getHeadMaster(VipConfig.getInstance().getHeadMasterPath(), categoryId, planId, mCallBack, this);
    }

    private void assemblyData(VipHeadMasterResponse response) {
        // A null response changes nothing. Missing icons or codes also leave the views as they
        // were, so a refresh that lacks a value keeps the earlier one on screen.
        if (response != null) {
            if (StringUtils2.isNotEmpty(response.getIcon())) {
                FrescoImageUtil.load(sdv_avatar, response.getIcon());
            }
            // isMultiPurchase equal to 1 selects the welcome line containing 新; null or any other
            // value selects the plain one.
            if (response.getIsMultiPurchase() != null && response.getIsMultiPurchase() == 1) {
                tv_teacher_name.setText("欢迎，我是你的新音乐班导");
            } else {
                tv_teacher_name.setText("欢迎，我是你的音乐班导");
            }
            GoodsBuyRecordResponse goodsBuyRecordResponse = response.getGoodsBuyRecordResponse();
            if (goodsBuyRecordResponse != null) {
                Map<String, String> extendInfo = goodsBuyRecordResponse.getExtendInfo();
                // The copy handler reads whatever this TextView holds, so the group code from
                // extendInfo is what gets copied.
                if (extendInfo != null && extendInfo.get("addGroupCode") != null) {
                    tv_course_code.setText(extendInfo.get("addGroupCode"));
                }
                // The purchase line is set only when specName is non-empty. The 续购 wording also
                // needs a non-null title; otherwise the 定制 wording is used.
                if (StringUtils2.isNotEmpty(goodsBuyRecordResponse.getSpecName())) {
                    if (response.getIsMultiPurchase() != null && response.getIsMultiPurchase() == 1
                            && goodsBuyRecordResponse.getTitle() != null) {
                        tv_package_valid_time.setText("你已成功续购【" + goodsBuyRecordResponse.getTitle() + "】");
                    } else {
                        tv_package_valid_time.setText("你已成功定制【" + goodsBuyRecordResponse.getTitle() + "】");
                    }
                }
                // With no invalid time, the expiry line is hidden. Otherwise it shows 有效期至 and the
                // formatted date in two colours.
                if (goodsBuyRecordResponse.getAuthorityInvalidTime() == null) {
                    tv_package_invalid_time.setVisibility(View.GONE);
                } else {
                    tv_package_invalid_time.setVisibility(View.VISIBLE);
                    String invalidTime = DateUtils.formatDate(goodsBuyRecordResponse.getAuthorityInvalidTime());
                    SpanStringUtils spanStringUtils = new SpanStringUtils();
                    spanStringUtils.append((CharSequence) "有效期至").setForegroundColor(getResources().getColor(R.color.color_12))
                            .append((CharSequence) invalidTime).setForegroundColor(getResources().getColor(R.color.color_4));
                    tv_package_invalid_time.setText(spanStringUtils.create());
                }
            }
        }
    }

    @OnClick(R.id.iv_left_image)
    public void close() {
        // Returns early if the activity is already finishing, so a repeated close request does
        // nothing.
        if (isFinishing()) {
            return;
        }
        // showCloseDialogOnce reports whether it showed a dialog. If it did, confirm only
        // dismisses the dialog and keeps the page, while cancel dismisses it and finishes. If it
        // did not, the page finishes at once.
        boolean showDialog = new ClassGroupJoinAlert().showCloseDialogOnce(this, false, null, new PlainCustomAlertDialog.PlainDialogClickListener() {
            @Override
            public void onConfirmClick(PlainCustomAlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(PlainCustomAlertDialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
        if(!showDialog){
            finish();
        }
    }


    @OnLongClick(R.id.tv_course_code)
    public boolean copy() {
        // Copies only when the code field has text; returning true consumes the long press either
        // way.
        if (StringUtils2.isNotEmpty(String.valueOf(tv_course_code.getText()))) {
            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            mClipboardManager.setText(tv_course_code.getText());
            ToastHelper.showSuccessToast("复制成功");
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the close button, including the one-time dialog.
        close();
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
