/*
 * Chapter detail list for a training plan: each TrainingChapterResponse expands into a run of
 * rows. A title row always comes first. Each of the following appears only when its list is
 * non-empty: a 课程预览 header with a preview row, a music-note row, a 相关设备 header with one row per
 * device, and a participant-count line with a row of user icons. While assembling, it builds a
 * statistics label from the set name and chapter sequence. That label is stamped on every preview,
 * music note and device, and on the moment query passed to the icon row.
 */
package com.beltetor.solo.view.training;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.dto.TrainingItemDeviceResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.query.TrainMomentQuery;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.TrainingChapterMusicNoteVH;
import com.beltetor.solo.viewholder.TrainingDeviceVH;
import com.beltetor.solo.viewholder.TrainingPlanChapterTitleVH;
import com.beltetor.solo.viewholder.TrainingScrollPreviewVH;
import com.beltetor.solo.viewholder.TrainingTextViewVH;
import com.beltetor.solo.viewholder.UserIconVH;

import java.util.ArrayList;
import java.util.HashMap;

//计划详情页面的 章节信息

public class TrainingPlanDetailFrg extends WaterfallListFragment {
    /**
     * setName persists across assembly calls, so a chapter without a set response reuses the last
     * set name seen, or null if there is none yet.
     */
    String setName;//课程名称
    int chapterSequence;//第几天
    String normalParams;//友盟统计中的参数

    /**
     * Keys of the HashMap handed to the UserIconVH row: ICON_LIST holds the recent user icons and
     * MOMENT_QUERY holds the TrainMomentQuery.
     */
    public static final String MOMENT_QUERY="momentQuery";
    public static final String ICON_LIST="iconList";


    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {

            @Override
            public void assembly(Object input, ArrayList<WaterfallItem> outpus, boolean isLast, boolean isFirst) {
                TrainingChapterResponse trainingChapterResponse = (TrainingChapterResponse) input;
                //课程
                if (trainingChapterResponse.getTrainingSetResponse()!=null){
                    setName=trainingChapterResponse.getTrainingSetResponse().getName();
                }
                //第几天
                chapterSequence=trainingChapterResponse.getSequence();
                // For example, set name X and sequence 3 give X第3天.
                normalParams=setName+"第"+chapterSequence+"天";

                outpus.add(new WaterfallItem(TrainingPlanChapterTitleVH.class, trainingChapterResponse));

                if (CollectionUtils.isNotEmpty(trainingChapterResponse.getTrainingPreviewResponseList())) {
                    outpus.add(new WaterfallItem(TrainingTextViewVH.class, StringUtils2.buildSizedText("课程预览", 14)));



                    // Stamped before the list goes to the preview row, so that row's items carry
                    // the label.
                    for (int i = 0; i < trainingChapterResponse.getTrainingPreviewResponseList().size(); i++) {
                        trainingChapterResponse.getTrainingPreviewResponseList().get(i).setUmengParams(normalParams);
                    }

                    outpus.add(new WaterfallItem(TrainingScrollPreviewVH.class, trainingChapterResponse.getTrainingPreviewResponseList()));
                }

                if (CollectionUtils.isNotEmpty(trainingChapterResponse.getTrainingMusicNoteResponseList())) {

                    for (int i = 0; i < trainingChapterResponse.getTrainingMusicNoteResponseList().size(); i++) {
                        trainingChapterResponse.getTrainingMusicNoteResponseList().get(i).setUmengParams(normalParams);
                    }

                    outpus.add(new WaterfallItem(TrainingChapterMusicNoteVH.class, trainingChapterResponse.getTrainingMusicNoteResponseList()));

                }



                if (CollectionUtils.isNotEmpty(trainingChapterResponse.getTrainingItemDeviceResponseList())) {
                    outpus.add(new WaterfallItem(TrainingTextViewVH.class, StringUtils2.buildSizedText("相关设备", 14)));


                    // Previews and music notes each share one row, but every device gets its own
                    // row.
                    for (TrainingItemDeviceResponse tdi : trainingChapterResponse.getTrainingItemDeviceResponseList()) {
                        tdi.setUmengParams(normalParams);
                        outpus.add(new WaterfallItem(TrainingDeviceVH.class, tdi));
                    }
                }

                if (CollectionUtils.isNotEmpty(trainingChapterResponse.getLatestTrainingUserIconResponseList())) {
                    // The line shows the total feedback count at size 14 in priceColor, followed
                    // by fixed text at size 12 in primaryTextColor.
                    outpus.add(new WaterfallItem(TrainingTextViewVH.class,
                            StringUtils2.buildStyledText(trainingChapterResponse.getFeedBackTotalCount() + "", 14, ScreenUtils.getColor(R.color.priceColor),
                                    "人次都在跟你一起练习今天的课程哦!", 12, ScreenUtils.getColor(R.color.primaryTextColor))));

                    // Query for this chapter's moments: level type 2, the chapter id, and
                    // queryFromSet false, which TrainingFeedbackActivity routes to the non-set
                    // request. It also carries the label and the logged-in user id.
                    TrainMomentQuery trainMomentQuery = new TrainMomentQuery();
                    trainMomentQuery.trainingLevelType = 2;
                    trainMomentQuery.trainingLevelTypeId = trainingChapterResponse.getId();
                    trainMomentQuery.queryFromSet = false;
                    trainMomentQuery.umengParams = normalParams;
                    trainMomentQuery.userId = TuoApplication.instance.getLoginUserId();

                    HashMap hashMap=new HashMap();
                    hashMap.put(ICON_LIST,trainingChapterResponse.getLatestTrainingUserIconResponseList());
                    hashMap.put(MOMENT_QUERY,trainMomentQuery);

                    outpus.add(new WaterfallItem(UserIconVH.class,hashMap));
                }







            }
        };
    }


}
