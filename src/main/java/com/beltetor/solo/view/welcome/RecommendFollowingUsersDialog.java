/*
 * A dialog that lists recommended users, all of them preselected, and follows the chosen ones in
 * one batch request. The recommended list arrives as a serialized argument. The dialog keeps the
 * selection in selectedUsers, while an inner waterfall fragment renders the list from the same
 * arguments. Selection toggles arrive as UserOutlineEvents on the event bus while the dialog is
 * resumed. Closing, pressing back, or confirming with nothing selected all record the dialog as
 * shown and send an empty batch follow. Confirming with a selection sends the user ids after a 500
 * ms delay, and the dialog dismisses once the request completes.
 */
package com.beltetor.solo.view.welcome;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserOutlineEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoDialogFragment;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.UserSelectViewHolder;

import java.util.ArrayList;

public class RecommendFollowingUsersDialog extends TuoDialogFragment implements View.OnClickListener {
    public static final String ARGUMENT_KEY = "recommendUserListKey";
    /**
     * Guards show() against adding the dialog twice. onDismiss resets it.
     */
    private boolean isShowing = false;
    /**
     * Starts with every recommended user. onEvent toggles its contents and the follow button reads
     * it.
     */
    private ArrayList<UserOutlineResponse> selectedUsers = new ArrayList<>();        // 选择的用户
    private RecommendFollowingUsersInnerFragment innerFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the view is returned, so the dialog window is created without a title
        // bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = inflater.inflate(R.layout.recommend_following_dialog, null);
        view.findViewById(R.id.iv_close_btn).setOnClickListener(this);
        view.findViewById(R.id.tv_following_btn).setOnClickListener(this);
        // 设置默认选择的数据
        ArrayList<RecommendUserOutlineResponse> serializable = (ArrayList<RecommendUserOutlineResponse>) getArguments().getSerializable(ARGUMENT_KEY);
        // The arguments must hold the list under ARGUMENT_KEY, and a missing list throws here.
        // Each entry is marked selected and shows its recommend type as its description before
        // being added.
        for (RecommendUserOutlineResponse outlineResponse : serializable) {
            outlineResponse.setIsSelect(true);
            outlineResponse.setUserDesc(outlineResponse.getRecommendType());
            selectedUsers.add(outlineResponse);
        }
        innerFragment = new RecommendFollowingUsersInnerFragment();
        // The inner fragment receives the same Bundle and reads the same list from it.
        innerFragment.setArguments(getArguments());
        getChildFragmentManager().beginTransaction().replace(R.id.container_id, innerFragment).commit();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            // For example, on a 1080 px wide screen where dp_20 resolves to 60 px, the dialog is
            // 1020 px wide. Its height is the content height minus dp_60.
            getDialog().getWindow().setLayout(DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(R.dimen.dp_20), DisplayUtils.getContentHeight(getActivity()) - DisplayUtils.getDimensionPx(R.dimen.dp_60));
        }
        // Paired with the unregister in onPause, so selection events are received only while the
        // dialog is resumed.
        EventBusUtils.register(this);
    }

    public void onEvent(UserOutlineEvent userOutline) {
        // Toggles the user: one already selected is removed and unmarked, otherwise the user is
        // added and marked. Membership relies on UserOutlineResponse equality. The adapter refresh
        // then redraws the selection state.
        if (selectedUsers.contains(userOutline.outline)) {
            selectedUsers.remove(userOutline.outline);
            userOutline.outline.setIsSelect(false);
        } else {
            selectedUsers.add(userOutline.outline);
            userOutline.outline.setIsSelect(true);
        }
        innerFragment.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_btn) {
            notifyDismissed();
            dismiss();
        } else if (v.getId() == R.id.tv_following_btn) {
            // With nothing selected, the follow button behaves like the close button.
            if (CollectionUtils.isEmpty(selectedUsers)) {
                notifyDismissed();
                dismiss();
            } else {
                // The ids are collected before the delay, so the request uses the selection as it
                // was at click time.
                final ArrayList<Long> userIds = CollectionUtils.mapToList(selectedUsers,new CollectionUtils.Mapper<UserOutlineResponse, Long>() {
                    @Override
                    public Long apply(UserOutlineResponse response) {
                        return response.getUserId();
                    }
                });
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                    }
                });
                // The Handler is created on the main thread, so the request starts there 500 ms
                // after the loading indicator is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpRequestCallBack<Void> back = new OkHttpRequestCallBack<Void>(getActivity()) {
                            @Override
                            public void onBizSuccess(Void o) {
                                // Recorded only on business success. A failed request leaves this
                                // preference untouched.
                                AppPreferences.setHasShownRecommendFollowingUsers(true);
                                ToastHelper.showSuccessToast("关注成功");
                            }
                        };
                        back.addAfterCallbackListener(new AfterCallbackListener() {
                            @Override
                            public void execute(TuoResult tuoResult) {
                                // Runs once the request completes, successful or not. It hides the
                                // loading indicator and dismisses only when the host is a running
                                // TuoActivity, otherwise the dialog stays open.
                                RecommendFollowingUsersDialog.this.hideLoading();
                                if (getActivity() != null && getActivity() instanceof TuoActivity &&
                                        ((TuoActivity) getActivity()).isCurrentActivityRunning()) {
                                    RecommendFollowingUsersDialog.this.dismiss();
                                }
                            }
                        });
                        UserApi.getInstance().followUsersBatch(getActivity(), userIds, back, "交流_浮层推荐");
                    }
                }, 500);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The override keeps the default back-press dismissal and adds the same bookkeeping as the
        // close button.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                notifyDismissed();
            }
        };
    }

    /**
     * Marks the dialog as shown and sends a batch follow with an empty id list and no callback.
     */
    private void notifyDismissed() {
        AppPreferences.setHasShownRecommendFollowingUsers(true);
        UserApi.getInstance().followUsersBatch(getActivity(), new ArrayList<Long>(), null, "交流_浮层推荐");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Ignores repeat calls while the dialog is shown.
        if (isShowing) {
            return;
        }
        super.show(manager, tag);
        isShowing = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared so that show() works again after this dismissal.
        isShowing = false;
        super.onDismiss(dialog);
    }

    /**
     * Renders the recommended list with UserSelectViewHolder rows, with the refresh header and the
     * all-loaded footer turned off.
     */
    public static class RecommendFollowingUsersInnerFragment extends WaterfallListFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // Reads the same argument list as the outer dialog and hands it to the waterfall in
            // one call.
            ArrayList<RecommendUserOutlineResponse> serializable = (ArrayList<RecommendUserOutlineResponse>) getArguments().getSerializable(ARGUMENT_KEY);
            setShowAllLoadedFooter(false);
            receiveData(serializable, false, true);
            return view;
        }

        @Override
        public boolean canShowRefreshHeader() {
            return false;
        }

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> waterfallItems, int itemPosition, boolean isLastData, boolean isFirstData) {
                    // Each call adds one row that binds the given data through
                    // UserSelectViewHolder.
                    waterfallItems.add(new WaterfallItem(UserSelectViewHolder.class, data));
                }
            };
        }
    }
}
