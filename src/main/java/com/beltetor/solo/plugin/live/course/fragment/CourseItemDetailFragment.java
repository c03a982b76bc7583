/*
 * Shows one course item as a single scrolling list with a floating section navigator. The outer
 * fragment reads its arguments and chooses a data source: a ready response passed in, or one of
 * two network requests picked by the course status. The result goes into an inner waterfall list
 * fragment. That fragment's assembly worker turns the response into an ordered list of rows, each
 * a view-holder class plus its data, and records where sections start so the navigator can jump
 * between them. A shared callback reports outcomes to an optional LoadFinishListener, and an event
 * handler expands a folded list in place.
 */
package com.beltetor.solo.plugin.live.course.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CommonEvaluationDefaultResponse;
import com.beltetor.solo.live.models.http.CourseItemContentResponse;
import com.beltetor.solo.live.models.http.CourseItemDescriptionResponse;
import com.beltetor.solo.live.models.http.CourseItemDetailNewResponse;
import com.beltetor.solo.live.models.http.CourseItemDetailResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemShowTemplateDataResponse;
import com.beltetor.solo.live.models.http.EvaluationResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.config.CourseConfigFactory;
import com.beltetor.solo.plugin.live.course.event.EvaluationEventData;
import com.beltetor.solo.plugin.live.course.view.AuditionClassPicker;
import com.beltetor.solo.plugin.live.course.view.AuditionCouponPicker;
import com.beltetor.solo.plugin.live.course.view.FloatNavigationView;
import com.beltetor.solo.plugin.live.course.view.NavigationItemImpl;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailAttachmentCountViewHolder;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailCouponPickViewHolder;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailEvaluationEmptyFooter;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailEvaluationHeader;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailExpander;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailExpanderFooter;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailHeader;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailLinearSingleText;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailLocalHeader;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailPicOnly;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailPlayerViewHolder;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailPreviewHintViewHolder;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailPromotionViewHolder;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailQA;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailSchedule;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailSchedulePickerViewHolder;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailSimilarLinear;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailTeacher;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailTeacherRate;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailTextOnly;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailTimeLine;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailTitle;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseOnLiveChildVH;
import com.beltetor.solo.plugin.live.course.viewHolder.ExpressionViewHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.C2CEvaluationViewHolder;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.OnLiveListViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the inner list fragment in a refreshable host and owns the loading logic; the inner
 * fragment only builds and shows rows.
 */
public class CourseItemDetailFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Found in the layout in initView and handed to the inner fragment in createFragment; the
     * inner fragment gets whatever this field holds when createFragment runs.
     */
    private SimpleDraweeView vAuditionCoupon;
    /**
     * Set only through setFloatNavigationView, so it must be set before createFragment for the
     * inner fragment to receive it.
     */
    private FloatNavigationView vFloatNavigation;
    /**
     * Course id from the arguments, 0 when absent, sent with either network request.
     */
    private long courseItemId;
    private String operatePage;
    /**
     * Chooses the request in initDataProvider: 1 (the default) asks for the item detail, 0 asks
     * for the course item, and any other value sends no request.
     */
    private long courseStatus;
    /**
     * Optional single listener; each callback path checks it for null before use.
     */
    private LoadFinishListener loadFinishListener;

    /**
     * 里面封装了Fragment的主要业务
     */
    public static class CourseItemInnerFragment extends WaterfallListFragment {
        /**
         * Public-field holder; the boxed count and id can be null, unlike the primitive enabled
         * flag.
         */
        public static class ItemInfo {
            public String title;
            public String subtitle;
            public List<String> tags;
            public Integer count;
            public Long id;
            public boolean enabled;
        }

        /**
         * Dismissed in onStop when showing, but only on the path where no content-root player was
         * found.
         */
        private AuditionClassPicker auditionClassPicker;
        /**
         * Built in onCreateView, one per section label; its length sizes headPositions in the
         * assembly worker, so onCreateView must run before any data is assembled.
         */
        private NavigationItemImpl[] navigationItems;
        /**
         * Full-screen mode hides the pull-to-refresh header; see canShowRefreshHeader.
         */
        private boolean isFullScreen = false;
        private SimpleDraweeView vAuditionCoupon;
        private AuditionCouponPicker auditionCouponPicker;
        /**
         * May stay null; assembly then skips binding the navigator.
         */
        private FloatNavigationView vFloatNavigation;

        /**
         * Must be called before data is assembled, because assembly reads this field at the end of
         * each pass.
         */
        public void setFloatNavigation(FloatNavigationView vFloatNavigation) {
            this.vFloatNavigation = vFloatNavigation;
        }

        public void setAuditionCoupon(SimpleDraweeView vAuditionCoupon) {
            this.vAuditionCoupon = vAuditionCoupon;
        }

        /**
         * Setter despite its name; it only stores the flag that canShowRefreshHeader reads.
         */
        public void isFullScreen(boolean isFullScreen) {
            this.isFullScreen = isFullScreen;
        }

        @Override
        public boolean canShowRefreshHeader() {
            // The header shows only when the superclass allows it and the list is not full screen.
            return super.canShowRefreshHeader() && !isFullScreen;
        }

        /**
         * Creates the navigation items before the superclass inflates the view. Their order must
         * match the indices that assembly writes into headPositions: 0 for the first section, 1
         * for evaluations, 2 onward for matched templates.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            String[] contentNames = new String[]{"课程", "评价", "大纲"};
            navigationItems = new NavigationItemImpl[contentNames.length];
            for (int i = 0; i < contentNames.length; i++)
                navigationItems[i] = new NavigationItemImpl(getContext(), contentNames[i]);
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        /**
         * 设置自己的DataAssemblyWorker
         */
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            // Rebuilds the row list from the response held in session. Rows are appended strictly
            // in display order, and positions are sampled from items.size() as sections begin.
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object session, ArrayList<WaterfallItem> items, boolean isReverseOrder, boolean isLoadMore) {


                    // for split line
                    int dp20 = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_20);
                    DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
                    // Thickness of the standard divider, half a dp; the 20dp value is used as its
                    // left and right inset.
                    int split = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_0_5);
                    // Ten dp, used as the bottom padding of outline lists and as the height of the
                    // divider after a Q&A block.
                    int splitHeight = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
                    SplitLineViewHolder.Config splitLineConfig = new SplitLineViewHolder.Config(dp20, dp20, split);

                    // The session must be this response type, or the cast throws
                    // ClassCastException.
                    CourseItemDetailNewResponse data = (CourseItemDetailNewResponse) session;
                    // One start position per navigation item plus an end marker, so three labels
                    // give four slots; slot 0 is the current size, so it also works when rows are
                    // appended after existing ones.
                    int[] headPositions = new int[navigationItems.length + 1];
                    //课程
                    headPositions[0] = items.size();
                    //如果是试听课
                    if (data.isPreview()) {
                        // A preview course gets a hint row at the very top, above the player.
                        items.add(new WaterfallItem(CourseDetailPreviewHintViewHolder.class, getString(com.beltetor.solo.host.R.string.deploy_price_hint)));
                    }
                    // 视频播放部分
                    items.add(new WaterfallItem(CourseDetailPlayerViewHolder.class, data));

                    //标题部分
                    items.add(new WaterfallItem(CourseDetailTitle.class, data));
                    items.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                    // The schedule picker appears only when the count is non-null; its data is the
                    // count itself.
                    if (data.getScheduleCount() != null) {
                        items.add(new WaterfallItem(CourseDetailSchedulePickerViewHolder.class, data.getScheduleCount()));
                    }
                    // One promotion row per promotion, in list order; a null or empty list adds
                    // none.
                    if (CollectionUtils.isNotEmpty(data.getPromotions())) {
                        for (int index = 0; index < data.getPromotions().size(); index++) {
                            items.add(new WaterfallItem(CourseDetailPromotionViewHolder.class, data.getPromotions().get(index)));
                        }
                    }

                    // The coupon row receives the whole response, not just the description that
                    // gates it.
                    if (data.getCouponDesc() != null) {
                        items.add(new WaterfallItem(CourseDetailCouponPickViewHolder.class, data));
                    }

                    //教材item
                    if (data.getAttachmentCount() != null && data.getAttachmentCount() > 0) {
                        // Added only for a positive count; null or 0 adds nothing.
                        items.add(new WaterfallItem(CourseDetailAttachmentCountViewHolder.class, data.getAttachmentCount()));
                    }


                    // 表情部分
                    items.add(new WaterfallItem(ExpressionViewHolder.class, data.getServiceDescription()));

                    //教师部分
                    items.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                    // The teacher block (header, teacher card with the preview flag, rating row,
                    // divider) is skipped as a whole when the summary is null.
                    if (data.getCourseItemTeacherSummaryWithTitleResponse() != null) {
                        // The integer argument selects the header variant; the same holder is
                        // reused below with other values.
                        items.add(new WaterfallItem(CourseDetailLocalHeader.class, 2));
                        items.add(new WaterfallItem(CourseDetailTeacher.class, new CourseConfig(data.getCourseItemTeacherSummaryWithTitleResponse().getCourseItemTeacherSummaryResponse())).putParam("isPreview", data.isPreview()));
                        //老师评分详情
                        items.add(new WaterfallItem(CourseDetailTeacherRate.class, new CourseConfig(data.getCourseItemTeacherSummaryWithTitleResponse().getCourseItemTeacherSummaryResponse())));
                        items.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                    }

                    // Null when the response has no default evaluation data.
                    CommonEvaluationDefaultResponse evaluation = data.getDefaultEvaluationResponse();

                    // 学员评价
                    headPositions[1] = items.size();
                    // The evaluation position is recorded even when this block is skipped for a
                    // preview or missing evaluation, so that navigation item then points at the
                    // following divider.
                    if (evaluation != null && !data.isPreview()) {
                        CourseConfig courseConfig = new CourseConfig(data);
                        items.add(new WaterfallItem(CourseDetailEvaluationHeader.class, courseConfig));
                        // A non-empty list gives one row per evaluation; an empty or null list
                        // gives the empty footer, which shares the header's config.
                        if (CollectionUtils.isNotEmpty(evaluation.getCommonEvaluationResponseList())) {
                            for (EvaluationResponse response : evaluation.getCommonEvaluationResponseList()) {
                                items.add(new WaterfallItem(C2CEvaluationViewHolder.class, response));
                            }
                        } else {
                            items.add(new WaterfallItem(CourseDetailEvaluationEmptyFooter.class, courseConfig));
                        }
                    }
                    // Added whether or not the evaluation block was shown.
                    items.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));

                    //课程学习说明
                    if (data.getType() != null && data.getType() == 3) {
                        // Type 3 shows the outline list under its own header with no emptiness
                        // check. Other non-null types use the next block, and a null type shows
                        // neither.
                        items.add(new WaterfallItem(CourseDetailLocalHeader.class, 0));
                        // The list holder is told which child view holder to use and what padding
                        // to apply, with the bottom padding equal to splitHeight plus 20dp.
                        items.add(new WaterfallItem(OnLiveListViewHolder.class, data.getCourseItemContentRecordOutlineResponseList())
                                .putParam("viewHolder", CourseOnLiveChildVH.class)
                                .putParam("padding", new Rect(dp20, 0, 0, splitHeight + dp20)));
                        items.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                    }

                    // 大纲
                    if (data.getType() != null && data.getType() != 3 && CollectionUtils.isNotEmpty(data.getCourseItemContentRecordOutlineResponseList())) {
                        // For types other than 3, the outline appears only when its list is
                        // non-empty.
                        items.add(new WaterfallItem(CourseDetailLocalHeader.class, 3));
                        items.add(new WaterfallItem(OnLiveListViewHolder.class, data.getCourseItemContentRecordOutlineResponseList())
                                .putParam("viewHolder", CourseOnLiveChildVH.class)
                                .putParam("padding", new Rect(dp20, 0, 0, splitHeight + dp20)));
                        items.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                    }

                    // When the fragment is detached, assembly stops here, so the template
                    // sections, similar courses, bottom spacer and navigator binding are all
                    // skipped.
                    if (getActivity() == null)
                        return;

                    // An empty template list also returns early, and again the navigator is not
                    // bound for this pass.
                    if (CollectionUtils.isEmpty(data.getCourseItemShowTemplateDataResponseList()))
                        return;
                    //课程详情
                    int index = 2;
                    // Slots 0 and 1 are already set, so matched templates fill headPositions from
                    // slot 2 onward.
                    for (int courseHeaderIndex = 0; courseHeaderIndex < data.getCourseItemShowTemplateDataResponseList().size(); courseHeaderIndex++) {
                        CourseItemShowTemplateDataResponse templateItem = data.getCourseItemShowTemplateDataResponseList().get(courseHeaderIndex);
                        //课程大纲
                        if (templateItem.getTemplateId() == 10000190002L) {
                            // The navigation target is the first row of the matching template,
                            // recorded before its header row is added.
                            headPositions[index] = items.size();
                            index++;
                        }
                        // Templates with no child list add no rows, though a match above still
                        // records its position.
                        if (templateItem.getChildCourseItemDataList() != null) {
                            //课程模块的标题
                            items.add(new WaterfallItem(CourseDetailHeader.class, new CourseConfig(templateItem)));
                            // Each child arrives as a loosely typed object and is converted by
                            // serialising it to text and parsing that with fastjson into the
                            // template response type.
                            for (int i = 0; i < templateItem.getChildCourseItemDataList().size(); i++) {
                                //转化为真实的目标类型
                                CourseItemShowTemplateDataResponse childCourseItemDataResponse = JSON.parseObject(templateItem.getChildCourseItemDataList().get(i).toString(), CourseItemShowTemplateDataResponse.class);
                                //课程模块中的详情
                                if (childCourseItemDataResponse.getChildCourseItemDataList() != null) {
                                    for (int j = 0; j < childCourseItemDataResponse.getChildCourseItemDataList().size(); j++) {
                                        // The factory may return null for an entry; such entries
                                        // add no row but still count toward j.
                                        CourseConfig descriptionData = CourseConfigFactory.createConfig(j, childCourseItemDataResponse, childCourseItemDataResponse.getChildCourseItemDataList().get(j));
                                        if (descriptionData == null)
                                            continue;

                                        // The data source code decides which holder renders each
                                        // entry; codes outside the cases add nothing.
                                        switch (childCourseItemDataResponse.getTemplateDataSource()) {
                                            //单段文本
                                            case 0:
                                                items.add(new WaterfallItem(CourseDetailLinearSingleText.class, descriptionData));
                                                break;
                                            //可展开列表，超过5项时折叠
                                            case 1:
                                                // Trace with 8 entries: j from 0 to 4 adds expander
                                                // rows, j = 5 adds one footer holding entries 5 to
                                                // 7, and j = 6 and 7 hit the break. With exactly 5
                                                // entries, all five are expanders and no footer is
                                                // added. The footer's data is what onEvent later
                                                // unfolds.
                                                int numb = childCourseItemDataResponse.getChildCourseItemDataList().size();
                                                if (numb > 5 && j == 5) {
                                                    CourseConfig courseConfig = new CourseConfig(childCourseItemDataResponse.getChildCourseItemDataList().subList(5, childCourseItemDataResponse.getChildCourseItemDataList().size()));
                                                    items.add(new WaterfallItem(CourseDetailExpanderFooter.class, courseConfig));
                                                } else if (numb >= 5 && j >= 5) {
                                                    break;
                                                } else {
                                                    // Only the first row of each expandable list starts
                                                    // expanded; the cast assumes the factory built a
                                                    // content response here.
                                                    if (j == 0) {
                                                        ((CourseItemContentResponse) descriptionData.data).setExpand(true);
                                                    }
                                                    items.add(new WaterfallItem(CourseDetailExpander.class, descriptionData));
                                                }
                                                break;
                                            //课程详情：
                                            case 2:
                                                // Type 2 renders as an image and type 1 as text; any
                                                // other type adds no row for that entry.
                                                CourseItemDescriptionResponse description = (CourseItemDescriptionResponse) descriptionData.data;
                                                //课程详情的图片Item
                                                if (description.getType().equals(2))
                                                    items.add(new WaterfallItem(CourseDetailPicOnly.class, descriptionData));
                                                    //课程详情的文字Item
                                                else if (description.getType().equals(1))
                                                    items.add(new WaterfallItem(CourseDetailTextOnly.class, descriptionData));

                                                //最后一项后加分割线
                                                if (j == childCourseItemDataResponse.getChildCourseItemDataList().size() - 1) {
                                                    // After the last description entry, a white 10dp
                                                    // spacer closes the block, even if that entry itself
                                                    // added no row.
                                                    items.add(new WaterfallItem(SplitLineViewHolder.class,
                                                            new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10), R.color.white)));
                                                }
                                                break;
                                            //授课时间
                                            case 4:
                                                // Timeline rows follow the source order of entries.
                                                items.add(new WaterfallItem(CourseDetailTimeLine.class, descriptionData));
                                                break;
                                            //问答
                                            case 5:
                                                items.add(new WaterfallItem(CourseDetailQA.class, descriptionData));
                                                break;
                                            case 6:
                                                // Source 6 uses its own schedule holder and has no
                                                // closing divider of its own.
                                                items.add(new WaterfallItem(CourseDetailSchedule.class, descriptionData));
                                                break;
                                            default:
                                        }
                                    }
                                    //问答底部加分割线
                                    if (childCourseItemDataResponse.getTemplateDataSource() == 5) {
                                        items.add(new WaterfallItem(SplitLineViewHolder.class,
                                                new SplitLineViewHolder.Config(splitHeight, R.color.white)));
                                    }

                                    // Sources 1 and 2 end with the standard inset divider; for
                                    // source 2 it follows the white spacer added above.
                                    if (childCourseItemDataResponse.getTemplateDataSource() == 1 || childCourseItemDataResponse.getTemplateDataSource() == 2) {
                                        items.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                                    }
                                }
                            }
                        }
                    }
                    //中间分割线
                    items.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));

                    //相似课程，每行两个
                    if (CollectionUtils.isNotEmpty(data.getCourseItemInfoResponseList())) {
                        // Similar courses are paired into rows of two; five courses give rows
                        // [1,2], [3,4] and [5].
                        items.add(new WaterfallItem(CourseDetailLocalHeader.class, 4));
                        List<CourseItemInfoResponse> li = new ArrayList<>();
                        for (CourseItemInfoResponse item : data.getCourseItemInfoResponseList()) {
                            li.add(item);
                            if (li.size() == 2) {
                                items.add(new WaterfallItem(CourseDetailSimilarLinear.class, li));
                                // A new list is started after each pair because the row keeps a
                                // reference to the list it was given.
                                li = new ArrayList<>();
                            }
                        }
                        // An odd leftover course gets a row of its own.
                        if (li.size() > 0) {
                            items.add(new WaterfallItem(CourseDetailSimilarLinear.class, li));
                        }
                    }


                    // A 60dp white spacer at the end leaves room below the last row.
                    items.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(60.0F), R.color.white)));

                    // End marker: with one matched template, index is 3 and this fills the last
                    // slot; with none, it lands in slot 2 and slot 3 stays 0.
                    headPositions[index] = items.size();

                    // Binding happens on every full assembly pass, with the positions just
                    // computed for the current list.
                    if (vFloatNavigation != null) {
                        vFloatNavigation.bind(getRecyclerView(), navigationItems, headPositions);
                        vFloatNavigation.setLastPosition(Integer.MAX_VALUE);
                    }
                }
            };
        }

        /**
         * 从contentView中获取正在播放的播放器
         */
        private TuoVideoView getPlayerViewFromContentView() {
            // Looks among the direct children of the activity's content root, from the end
            // backwards, so the most recently added player is returned. Needs an attached
            // activity.
            ViewGroup contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
            for (int w = contentView.getChildCount(); w >= 0; w--) {
                View child = contentView.getChildAt(w);
                if (child != null && child instanceof TuoVideoView) {
                    return (TuoVideoView) child;
                }
            }
            return null;
        }

        /**
         * @Description: 循环每一个ViewHolder暂停播放器
         */
        private void pausePlayerViewFromViewHolder() {
            // Only view holders currently attached to the RecyclerView are reached; rows that were
            // recycled off screen are not.
            RecyclerViewWithContextMenu mRecyclerView = getRecyclerView();
            int count = mRecyclerView.getChildCount();
            for (int w = 0; w < count; w++) {
                View child = mRecyclerView.getChildAt(w);
                if (child != null) {
                    RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
                    if (holder != null && holder instanceof CourseDetailPlayerViewHolder) {
                        ((CourseDetailPlayerViewHolder) holder).pausePlayer();
                    }
                }
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            // A player in the content root is paused and nothing else happens. Otherwise, list
            // players are paused and any open picker is closed.
            if (getPlayerViewFromContentView() != null && getPlayerViewFromContentView().getPlayer() != null) {
                getPlayerViewFromContentView().getPlayer().pause();
            } else {
                pausePlayerViewFromViewHolder();
                if (auditionClassPicker != null && auditionClassPicker.isShowing())
                    auditionClassPicker.dismiss();
                if (auditionCouponPicker != null && auditionCouponPicker.isShowing())
                    auditionCouponPicker.dismiss();
            }
        }

        @Override
        public void onDestroyView() {
            // Stops the content-root player before unregistering and before the superclass tears
            // the view down.
            if (getPlayerViewFromContentView() != null)
                getPlayerViewFromContentView().stop();
            EventBusUtils.unregister(this);
            super.onDestroyView();
        }
    }

    /**
     * Shared by both network requests in initDataProvider, so both report through the same
     * listener.
     */
    private OkHttpRequestCallBack callBack = new OkHttpRequestCallBack() {
        @Override
        public void onBizSuccess(Object data) {
            CourseItemDetailNewResponse respnoseData = (CourseItemDetailNewResponse) data;
            handleResponse(respnoseData);
        }

        // A null response is dropped without notifying the listener.
        public void handleResponse(CourseItemDetailNewResponse respnoseData) {
            if (respnoseData == null)
                return;
            // The response is handed to the inner fragment, whose worker turns it into rows; the
            // listener is notified afterwards.
            fragment.receiveData(respnoseData, true, true);
            if (loadFinishListener != null)
                loadFinishListener.onLoadSuccess(respnoseData);
        }

        @Override
        public void onBizFailure(TuoResult result) {
            // Passes on only the message from a business failure.
            if (loadFinishListener != null) {
                loadFinishListener.onLoadFailure(result.getMsg());
            }
        }

        @Override
        public void onSystemFailure(String reason, String description) {
            // System failures give the listener no reason or description.
            if (loadFinishListener != null) {
                loadFinishListener.onLoadError();
            }
        }
    }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
        @Override
        public void execute(TuoResult result) {
            loadFinish();
        }
    });

    @Override
    protected WaterfallListFragment createFragment() {
        // The coupon view and navigator are copied in at creation, so later changes to these
        // fields do not reach this inner fragment.
        CourseItemInnerFragment frg = new CourseItemInnerFragment();
        // The list has no paging, so the footer that says everything has loaded is turned off.
        frg.setShowAllLoadedFooter(false);
        frg.setAuditionCoupon(vAuditionCoupon);
        frg.setFloatNavigation(vFloatNavigation);
        return frg;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frg_course_detail_inner;
    }

    /**
     * Must be called before createFragment; later calls only change this host's field.
     */
    public void setFloatNavigationView(FloatNavigationView view) {
        this.vFloatNavigation = view;
    }

    /**
     * A response passed in through the arguments; when present it is shown directly and no request
     * is made.
     */
    private CourseItemDetailResponse response;

    public CourseItemDetailResponse getResponse() {
        return response;
    }

    @Override
    protected void initView(View view) {
        // The arguments must be present, or these reads throw NullPointerException. The course id
        // defaults to 0, the status to 1 and the operate page to an empty string.
        response = (CourseItemDetailResponse) getArguments().getSerializable("courseResponse");
        vAuditionCoupon = (SimpleDraweeView) view.findViewById(R.id.sdv_audition_coupon);
        courseItemId = getArguments().getLong("courseId", 0);
        courseStatus = getArguments().getLong("courseStatus", 1);
        operatePage = getArguments().getString("operatePage", "");
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    /**
     * Handles an expand or refresh event for one row. It is ignored while the host activity is not
     * visible, and the cast requires that activity to be a TuoActivity.
     */
    public void onEvent(EvaluationEventData data) {
        if (!((TuoActivity) getActivity()).isCurrentActivityVisible) {
            return;
        }
        // When the event is disabled, the row at data.value is only rebound, with no change to the
        // list.
        if (!data.enabled) {
            getRecycleView().getAdapter().notifyItemChanged(data.value);
            return;
        }
        WaterfallListFragmentAdapter adapter = fragment.getAdapter();
        // The tapped expander footer, at data.value, is replaced by the collapsed items it held,
        // parsed from data.text.
        int index = data.value;
        adapter.removeItemAt(index);
        List<CourseItemContentResponse> list = JSON.parseArray(data.text, CourseItemContentResponse.class);
        // Items are inserted in reverse at one index so they end up in their original order: for
        // [a, b, c], inserting c, then b, then a at index gives a, b, c.
        for (int w = list.size() - 1; w >= 0; w--) {
            adapter.insertItem(new WaterfallItem(CourseDetailExpander.class, new CourseConfig(list.get(w))), index);
        }
        // The notices come after the list has changed: one removal, then a range insert of
        // list.size() rows starting at the same index.
        adapter.notifyItemRemoved(index);
        adapter.notifyItemRangeInserted(index, list.size());
    }

    /**
     * Holds one listener; a new registration replaces the previous one.
     */
    public void registerLoadFinishListener(LoadFinishListener listener) {
        this.loadFinishListener = listener;
    }

    @Override
    public void initCallBack() {
        // Starts the first load through the base class's initData.
        initData();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        // Supplies data to the refresh framework; a refresh repeats the same choice as the first
        // load.
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                // A response passed in is fed to the list without going through the callback, so
                // loadFinish is called here directly.
                if (response != null) {
                    fragment.receiveData(response, true, true);
                    loadFinish();
                } else if(courseStatus == 1){
                    LiveApiClient.getInstance().getCourseItemDetail(getActivity(),
                            courseItemId,
                            operatePage,
                            callBack,
                            getActivity());
                } else if (courseStatus == 0){
                    LiveApiClient.getInstance().getCourseItem(getActivity(),
                            courseItemId,
                            callBack,
                            getActivity());
                }

            }

            // No paging; the whole detail arrives in one response.
            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    protected void initQuery() {

    }

    /**
     * onLoadSuccess gets the loaded response, onLoadFailure gets the server's message, and
     * onLoadError marks a system failure with no details.
     */
    public interface LoadFinishListener {
        void onLoadSuccess(CourseItemDetailResponse response);

        void onLoadFailure(String errorMsg);

        void onLoadError();
    }

}
