/*
 * Course-arrangement tab of a training-set detail page. It parses a JSON string from its arguments
 * into a TrainingSetDetailMiniResponse and renders it as a list with no network request. onCreate
 * parses, onCreateView wraps the base RecyclerView in a FrameLayout, and onViewCreated hands the
 * parsed object to receiveData, which passes it through the assembly worker. Rows come out as an
 * optional recommended-courses block, followed by each stage's header and its chapters.
 */
package com.beltetor.solo.plugin.pgc.course_arrange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TrainingSetDetailMiniResponse;
import com.beltetor.solo.dto.TrainingStageResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.plugin.pgc.commen.vh.CourseTitleViewHolder;
import com.beltetor.solo.plugin.pgc.set.course_arrange.vh.ExpandSettingViewHolder;
import com.beltetor.solo.plugin.pgc.set.course_arrange.vh.TrainingChapterViewHolder;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.CourseItemViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Description(name = "【训练】专题训练详情-课程安排")
public class PGCCourseArrangeFragment extends WaterfallListFragment {
    /**
     * Keeps the full generic type so fastjson can build the response object, shared by all
     * instances.
     */
    private static final TypeReference<TrainingSetDetailMiniResponse> specialChapterGroup = new TypeReference<TrainingSetDetailMiniResponse>() {};
    private TrainingSetDetailMiniResponse setDetailMiniResponse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; a missing string leaves the response null, and the
        // worker then adds no rows.
        String data = getArguments().getString("trainingSetFragmentData");
        if (data!=null){
            setDetailMiniResponse = JSON.parseObject(data, specialChapterGroup);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on the base class returning a RecyclerView; the cast fails otherwise.
        RecyclerView rv = (RecyclerView)super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout result = new FrameLayout(getContext());
        result.addView(rv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Feeds the already-parsed data straight in, marked as first page and from cache.
        receiveData(setDetailMiniResponse, true, true);
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> result, int type, boolean isFirstPage, boolean isFromCache) {
                if (data == null) {
                    return;
                }
                final TrainingSetDetailMiniResponse detail = (TrainingSetDetailMiniResponse)data;
                // The recommendation block appears only for a non-empty list: a title row, one row
                // per course, then a 10dp split line. For example, 2 courses give 4 rows.
                if (CollectionUtils.isNotEmpty(detail.getRecommendCourseList())) {
                    CourseTitleViewHolder.CourseTitleInfo info = new CourseTitleViewHolder.CourseTitleInfo();
                    info.setTitle("为你推荐");
                    info.setDesc("更多精彩");
                    info.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the course category page using this set's category id and page
                            // title, read when the click happens.
                            Router.buildPostcard("/live/course_category")
                                    .withInt("pageId", detail.getCourseCategoryId().intValue())
                                    .withString("pageTitle", detail.getPageTitle())
                                    .navigation();

                        }
                    });
                    result.add(new WaterfallItem(CourseTitleViewHolder.class, info));
                    for (CourseItemInfoResponse response : detail.getRecommendCourseList()) {
                        // Clears each course's category name in the parsed response object before
                        // it is shown.
                        response.setCourseCategoryName("");
                        result.add(new WaterfallItem(CourseItemViewHolder.class, response));
                    }
                    result.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                }
                if(CollectionUtils.isNotEmpty(detail.getTrainingStageChapterResponseList())){
                    for(TrainingStageResponse response : detail.getTrainingStageChapterResponseList()){
                        // A stage with an empty name gets no header, yet its chapters are still
                        // added, under the previous stage's rows.
                        if(StringUtils2.isNotEmpty(response.getStageName())){
                            ExpandSettingItemView.Config config = new ExpandSettingItemView.Config();
                            config.leftContent = StringUtils2.toSafeString(response.getStageName());
                            result.add(new WaterfallItem(ExpandSettingViewHolder.class, config));
                        }

                        // A stage with no chapters contributes only its header, if it has one.
                        if(CollectionUtils.isEmpty(response.getTrainingSpecialChapterResponseList())){
                            continue;
                        }
                        // For example, a named stage with 3 chapters yields 4 rows: its header
                        // plus 3 chapter rows.
                        int size = response.getTrainingSpecialChapterResponseList().size();
                        for(int i = 0 ; i < size ; i++){
                            result.add(new WaterfallItem(TrainingChapterViewHolder.class,response.getTrainingSpecialChapterResponseList().get(i)));
                        }
                    }
                }
            }
        };
    }


}
