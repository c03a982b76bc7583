/*
 * Lets the user choose which SKU of a course item serves as its replay, then saves that choice.
 * getBaseQuery builds the shared LiveQuery from the token user id and the courseItemId intent
 * extra. The data provider pages through SKUs with that query, and the inner fragment turns each
 * SKU into a selectable row. Selections reach skuId through ChangeListener, and the confirm button
 * sends skuId with recordSku before closing the screen.
 */
package com.beltetor.solo.plugin.live.course;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemSkuResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.CourseSettingReplayViewHolder;

import java.util.ArrayList;

@Route(path = "/live/course_setting_replay")
public class CourseSettingReplayActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    private View confirmBtn;
    /**
     * Selected SKU id; stays null until the fragment reports a selection, either a row the server
     * already marked as recorded or a row the user tapped.
     */
    private Long skuId;
    /**
     * Shared by the data provider and the confirm handler, but only assigned in getBaseQuery, so
     * both rely on that method having run first.
     */
    private LiveQuery liveQuery;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_setting_replay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmBtn = findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to save: with no selection, or with a courseItemId that fell back to 0
                // because the intent lacked the extra, the screen closes without sending a
                // request.
                if (skuId == null || skuId <= 0 || liveQuery.getCourseItemId() <= 0) {
                    finish();
                    return;
                }
                showProgress();
                // The progress is hidden from the after-callback listener rather than in
                // onBizSuccess, so hiding it does not depend on the business call succeeding.
                LiveApiClient.getInstance().recordSku(CourseSettingReplayActivity.this, liveQuery.getCourseItemId(), skuId, new OkHttpRequestCallBack<Void>() {

                    @Override
                    public void onBizSuccess(Void v) {
                        ToastHelper.showSuccessToast("设置成功");
                        CourseSettingReplayActivity.this.finish();
                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult result) {
                        CourseSettingReplayActivity.this.hideProgress();
                    }
                }));
            }
        });
    }

    @Override
    public WaterfallListFragment createFragment() {
        CourseSettingReplayInnerFragment fragment = new CourseSettingReplayInnerFragment();
        // The listener copies the chosen id into skuId and turns the confirm button on while it is
        // disabled; once enabled, later selections only replace skuId.
        fragment.setChangeListener(new CourseSettingReplayInnerFragment.ChangeListener() {
            @Override
            public void onSkuSelected(long skuId) {
                CourseSettingReplayActivity.this.skuId = skuId;
                if (!confirmBtn.isEnabled()) {
                    confirmBtn.setEnabled(true);
                    confirmBtn.setBackgroundResource(R.color.redBtnColor);
                }
            }
        });
        fragment.setShowAllLoadedFooter(false);
        return fragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isFirstRequest) {
                // A refresh restarts from the first page, while loadMoreDataProvider sends the
                // same query with whatever pageIndex it currently holds, since the index is not
                // advanced here.
                liveQuery.pageIndex = 1;
                LiveApiClient.getInstance().listCourseItemSkusPaged(CourseSettingReplayActivity.this, liveQuery, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                LiveApiClient.getInstance().listCourseItemSkusPaged(CourseSettingReplayActivity.this, liveQuery, callBack);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        liveQuery = new LiveQuery();
        liveQuery.userId = UserSession.getInstance().getTokenUserId();
        // Defaults to 0 when the extra is missing, which the confirm handler treats as nothing to
        // save.
        liveQuery.courseItemId = getIntent().getLongExtra("courseItemId", 0);
        return liveQuery;
    }

    @Override
    public void beforeInitView() {
        setCenterText("回放管理");
    }

    /**
     * List fragment whose rows carry an isSelected flag; a valid tap moves the flag from the
     * flagged row to the tapped one and reports the new SKU id through ChangeListener.
     */
    public static class CourseSettingReplayInnerFragment extends WaterfallListFragment {

        private ChangeListener changeListener;

        public interface ChangeListener {
            void onSkuSelected(long skuId);
        }

        public void setChangeListener(ChangeListener changeListener) {
            this.changeListener = changeListener;
        }

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object object, ArrayList<WaterfallItem> items, int totalDataCount, boolean hasNoMoreItems, boolean connectionError) {
                    // Wraps a single SKU in one row, tagged with the view holder that renders it.
                    WaterfallItem item = new WaterfallItem(CourseSettingReplayViewHolder.class, object);
                    CourseItemSkuResponse sku = (CourseItemSkuResponse) object;
                    // A SKU the server already recorded starts selected and is reported at once,
                    // so confirm works without any tap. The null check keeps a missing Integer
                    // from being unboxed.
                    if (sku.getIsAlreadyRecordSku() != null && sku.getIsAlreadyRecordSku() == 1) {
                        item.putParam("isSelected", true);
                        if (changeListener != null) {
                            changeListener.onSkuSelected(sku.getSkuId());
                        }
                    }
                    item.putParam("onClickListener", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row is looked up by its adapter position at click time, so the
                            // listener holds no reference to the item it was built with.
                            int position = getRecyclerView().getChildAdapterPosition(view);
                            WaterfallItem waterfallItem = adapter.getItems().get(position);
                            CourseItemSkuResponse courseItemSkuResponse = (CourseItemSkuResponse) waterfallItem.data;
                            // Only rows the server allows (isCanSetRecordSku equal to 1) can be
                            // chosen; taps on other rows, or on the row already selected, change
                            // nothing.
                            if (courseItemSkuResponse != null && courseItemSkuResponse.getIsCanSetRecordSku() != null && courseItemSkuResponse.getIsCanSetRecordSku() == 1) {
                                boolean isSelected = (boolean) waterfallItem.getParamOrDefault("isSelected", false);
                                if (isSelected) {
                                    return;
                                }
                                // Finds a row that currently holds the flag so it can be cleared.
                                // For example, tapping row 3 while row 1 is selected leaves only
                                // row 3 flagged; an index of -1 means no row was flagged.
                                int index = adapter.indexOfItem(new CollectionUtils.Matcher2() {
                                    @Override
                                    public boolean isMatch(Object o) {
                                        return isItemSelected((WaterfallItem) o);
                                    }

                                    public boolean isItemSelected(WaterfallItem item) {
                                        return (boolean) item.getParamOrDefault("isSelected", false);
                                    }
                                });
                                if (index > -1) {
                                    adapter.getItems().get(index).putParam("isSelected", false);
                                }

                                waterfallItem.putParam("isSelected", true);
                                // A full refresh so that both the old row and the new row are
                                // redrawn.
                                adapter.notifyDataSetChanged();

                                if (changeListener != null) {
                                    // Reports the newly chosen id so the activity can save it on
                                    // confirm.
                                    changeListener.onSkuSelected(courseItemSkuResponse.getSkuId());
                                }
                            }
                        }
                    });
                    items.add(item);
                }
            };
        }
    }
}
