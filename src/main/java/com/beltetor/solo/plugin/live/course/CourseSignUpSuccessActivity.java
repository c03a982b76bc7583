/*
 * Shows the result of a live-course purchase as a list: a placeholder success row first, then the
 * server's purchase info with recommended courses. onCreate must build the API client and callback
 * before initFragment, because initFragment starts the first load at once and that load passes
 * callBack to getPurchaseSuccessInfo. The response goes back into the same fragment through the
 * fragment field, where the inner assembly worker turns it into list rows. The response also
 * decides which phone-binding dialog, if any, appears, and each successful response posts a
 * TrainingIdsEvent.
 */
package com.beltetor.solo.plugin.live.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.TrainingIdsEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.PurchaseSuccessInfoResponse;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.apply.viewHolder.TeacherStoreCourseLinear;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseSignupSuccessVH;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.setting.VerifyCodeForMobileBindActivity;
import com.beltetor.solo.viewholder.CommonListHeaderVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【直播课】支付成功界面")
@Route(path = "/live/course_sign_up_success")
public class CourseSignUpSuccessActivity extends LiveActionBar {

    /**
     * Purchased course item id, sent as the single element of the purchase-info request; 0 when
     * nothing sets it.
     */
    @Autowired
    protected long courseItemId;

    /**
     * Shared by the data provider and the response callback, so it must be set before either of
     * them runs.
     */
    private CourseSignupSuccessInnerFragment fragment;

    LiveApiClient liveManager;

    /**
     * Created once in initCallback and reused for every load the fragment triggers.
     */
    OkHttpRequestCallBack<PurchaseSuccessInfoResponse> callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_signup_success);
        initView();
        // Must run before initFragment: the load that initFragment starts uses liveManager and
        // callBack, which would still be null otherwise.
        initCallback();
        initFragment();
    }

    private void initView() {
        setCenterText("购买成功");
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initFragment() {
        fragment = new CourseSignupSuccessInnerFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frg_sign_up_success, fragment).commit();
        // Runs the add now, so the fragment is attached before its provider is set and initData is
        // called below.
        getSupportFragmentManager().executePendingTransactions();
        final List<Long> courseItemIds = new ArrayList<>();
        courseItemIds.add(courseItemId);
        fragment.setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                // Adds the success row from the String placeholder before the request returns; the
                // response reaches the same fragment later through callBack.
                fragment.receiveData("购买成功", true, true);
                liveManager.getPurchaseSuccessInfo(CourseSignUpSuccessActivity.this, courseItemIds, callBack);
            }

            @Override
            public void loadMoreDataProvider() {

            }
        });
        // Starts the first load, which runs initDataProvider above.
        if (fragment.getDataProvider() != null) {
            fragment.initData();
        }
    }

    private void initCallback() {
        liveManager = new LiveApiClient();
        callBack = new OkHttpRequestCallBack<PurchaseSuccessInfoResponse>() {

            @Override
            public void onBizSuccess(PurchaseSuccessInfoResponse purchaseSuccessInfoResponse) {
                showPurchaseResult(purchaseSuccessInfoResponse);
            }

            public void showPurchaseResult(PurchaseSuccessInfoResponse purchaseSuccessInfoResponse) {
                fragment.receiveData(purchaseSuccessInfoResponse, false, true);
                // Dialogs appear only when getFirstSignUp() is 1: with a phone account the
                // masked-number notice, without one the bind prompt; any other value shows no
                // dialog.
                if (purchaseSuccessInfoResponse.getFirstSignUp() == 1 && purchaseSuccessInfoResponse.getPhoneAccount() != null) {
                    showSuccessBindDialog(purchaseSuccessInfoResponse.getPhoneAccount().getAccountNo());
                } else if (purchaseSuccessInfoResponse.getFirstSignUp() == 1 && purchaseSuccessInfoResponse.getPhoneAccount() == null) {
                    showNoBindDialog();
                }
                // Posted on every successful response, whether or not a dialog was shown.
                EventBusUtils.post(new TrainingIdsEvent());
            }
        };
    }

    private void showNoBindDialog() {
        SpannableString msg = new SpannableString("你还未绑定手机号，绑定手机后，我们会通过手机短信的方式向你发送上课提醒和课程变更通知");
        // Colors the whole message, from 0 to its length.
        msg.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryTextColor)), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        DialogHelper2.showMixedAlertDialog(this, null, "温馨提示", msg, "", "绑定手机", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialogLayout) {
                Intent intent = new Intent();
                intent.setClass(CourseSignUpSuccessActivity.this, VerifyCodeForMobileBindActivity.class);
                // Request code 102 is the one onActivityResult checks before showing the success
                // toast.
                startActivityForResult(intent, 102);
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialogLayout) {
                dialogLayout.dismiss();
            }
        }, null).show();
    }

    private void showSuccessBindDialog(String accountNo) {
        CustomAlertDialog customDialog = DialogHelper2.showAlertDialog(this, null, "温馨提示", "", "", "我知道了", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialogLayout) {
                dialogLayout.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialogLayout) {
                dialogLayout.dismiss();
            }
        }, null);
        StringBuilder desensitization = new StringBuilder(accountNo);
        // Masks characters 3 to 6, so "abcdefghijk" becomes "abc****hijk"; accountNo needs at
        // least 3 characters or replace throws, and one shorter than 7 loses everything after the
        // third.
        desensitization.replace(3, 7, "****");
        SpannableString msg = new SpannableString("您已经绑定手机，我们会通过手机短信的方式向你发送上课提醒和课程变更通知\n\n你已绑定的手机号:" + desensitization.toString() + "\n(如果这不是您的手机号，请联系客服助手）");
        // The fixed offsets match the text: the first sentence is 35 characters (0 to 35), two
        // newlines fill 35 and 36, the 9-character label plus an 11-character masked number and
        // its newline span 37 to 58, and the bracketed note runs from 58 to the end. A number of
        // another length moves these boundaries.
        msg.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(13f)), 0, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 某个区间字体大小
        msg.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryTextColor)), 0, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(11f)), 37, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 58, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        customDialog.setSpannableMessage(msg);
        // Hides cancel, so only the "我知道了" confirm button dismisses the dialog.
        customDialog.setCancelVisible(false);
        customDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the bind screen opened by showNoBindDialog shows the
        // toast.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * List fragment whose rows come from the worker below; the activity feeds it through
     * setDataProvider and receiveData.
     */
    public static class CourseSignupSuccessInnerFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> waterfallItems, boolean reset, boolean hasMore) {
                    // The placeholder String becomes the single success row.
                    if (data instanceof String) {
                        waterfallItems.add(new WaterfallItem(CourseSignupSuccessVH.class, data));
                    } else {
                        // Anything other than a String is treated as a
                        // PurchaseSuccessInfoResponse; another type fails the cast.
                        PurchaseSuccessInfoResponse purchaseSuccessInfoResponse = (PurchaseSuccessInfoResponse) data;
                        List courseModelList = purchaseSuccessInfoResponse.getRecommendCourseItemList();
                        // With no recommendations, no divider, header or course rows are added.
                        if (courseModelList != null && courseModelList.size() > 0) {
                            waterfallItems.add(new WaterfallItem(
                                    SplitLineViewHolder.class,
                                    new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10), R.color.color_6)));
                            waterfallItems.add(new WaterfallItem
                                    (CommonListHeaderVH.class,
                                            CommonListHeaderVH.createBuilder()
                                                    .setTitle("相关课程")
                                                    .setShowBlackFlag(true)));
                            // Packs courses two per row: an odd index closes a pair and starts a
                            // new list, an even index waits for its partner, and the last item
                            // closes whatever is open. For 5 courses this gives rows [0,1], [2,3],
                            // [4]; for 4, the last index 3 closes [2,3] through the first branch.
                            List teacherStoreCourseModelList = new ArrayList<>();
                            for (int i = 0; i < courseModelList.size(); i++) {
                                // Checked first so that a trailing single course still gets its
                                // own row.
                                if (i + 1 == courseModelList.size()) {
                                    teacherStoreCourseModelList.add(courseModelList.get(i));
                                    waterfallItems.add(new WaterfallItem
                                            (TeacherStoreCourseLinear.class, teacherStoreCourseModelList));
                                } else if (i % 2 == 0) {
                                    teacherStoreCourseModelList.add(courseModelList.get(i));
                                } else {
                                    teacherStoreCourseModelList.add(courseModelList.get(i));
                                    waterfallItems.add(new WaterfallItem
                                            (TeacherStoreCourseLinear.class, teacherStoreCourseModelList));
                                    teacherStoreCourseModelList = new ArrayList<>();
                                }
                            }
                        }
                    }
                }
            };
        }
    }


}
