/*
 * Turns each CourseItemInfoModel into a waterfall row keyed by its course item id and attaches a
 * click action that switches the course between on sale and unpublished. A click records an
 * analytics event, then asks for confirmation. On confirm, the shared query is filled with the
 * course item id, the current user and the target status, then sent through countLiveCourseItems.
 * On success the row is removed from the adapter by id; a 7676 failure shows the server message as
 * HTML, and other failures go to the default handling.
 */
package com.beltetor.solo.plugin.live.manage.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.model.CourseItemInfoModel;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.live.views.dialog.ConfirmDialogHelper;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.SingleCourseItemViewHolder;

import java.util.ArrayList;

public class CourseItemManageInnerFragment extends WaterfallListFragment {
    /**
     * Reused by every confirm click; each click overwrites courseItemId, userId and status before
     * sending.
     */
    LiveQuery query = new LiveQuery();
    LiveApiClient liveManager = new LiveApiClient();

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> items, boolean isHeader, boolean hasMore) {
                final CourseItemInfoModel entity = (CourseItemInfoModel) data;
                String operateStr = "";
                int status = 0;
                // Status 1 (on sale) prompts for taking the course down and sends target status 0;
                // status 0 prompts for publishing and sends 1. Any other status leaves the prompt
                // empty and the target at 0.
                if (entity.getStatus() == 1) {
                    operateStr = "确认下架该课程吗?";
                } else if (entity.getStatus() == 0) {
                    operateStr = "确认发布该课程吗";
                    status = 1;
                }
                // Copied into final locals so the anonymous listeners below can capture them.
                final String finalOperateStr = operateStr;
                final int finalStatus = status;
                entity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatched on every click, before the user confirms or cancels.
                        AnalyticsManager.dispatchEvent(getContext(), EventCatalog.liveCourseDownManual);
                        AlertDialogFactory.createDialogWithDefaultTitle(getContext(), finalOperateStr, "是的", new CustomAlertDialog.CustomDialogClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog dialog) {
                                dialog.dismiss();
                                query.courseItemId = entity.getCourseItemId();
                                query.userId = UserSession.getInstance().getTokenUserId();
                                query.status = finalStatus;
                                liveManager.countLiveCourseItems(getContext(), query, new OkHttpRequestCallBack<Long>() {
                                    @Override
                                    public void onBizSuccess(Long data) {
                                        removeItem(data);
                                    }

                                    @Override
                                    public void onBizFailure(TuoResult data) {
                                        // Status 7676 shows the server's message as HTML in a
                                        // confirm dialog and shows nothing when that message is
                                        // empty; every other failure falls back to the default
                                        // handling.
                                        if (7676 == data.getStatus()) {
                                            if (!TextUtils.isEmpty(data.getMsg())) {
                                                new ConfirmDialogHelper().showMessage(getActivity(), Html.fromHtml(data.getMsg()));
                                            }
                                        } else {
                                            super.onBizFailure(data);
                                        }
                                    }

                                    public void removeItem(Long id) {
                                        // Removes by the captured entity's course item id, the
                                        // same key the row was built with, then redraws the whole
                                        // list.
                                        getAdapter().removeItemsById(entity.getCourseItemId());
                                        getAdapter().notifyDataSetChanged();
                                    }
                                }, null);
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });
                // The course item id passed here is the key that removeItemsById later matches on.
                items.add(new WaterfallItem(SingleCourseItemViewHolder.class, data, entity.getCourseItemId()));
            }
        };
    }
}
