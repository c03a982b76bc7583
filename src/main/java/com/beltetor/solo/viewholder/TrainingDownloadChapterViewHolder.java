/*
 * Renders one chapter row in the training-download cache list and handles taps on it in two modes.
 * When the bound TrainingDownloadCacheChildren is marked visible, a tap flips its selected flag
 * and mirrors that flag into the checkbox. Otherwise a tap opens the chapter screen if both the
 * chapter id and the set id are present, or shows a toast. The click listener reads the
 * cacheChildren field set by bindData, and the holder params "setName" and "isLast" shape the
 * chapter name passed on and the divider.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingDownloadCacheChildren;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_training_download_chapter)
public class TrainingDownloadChapterViewHolder extends WaterfallViewHolder2 {

    private View v_chapterDivider;
    private CheckBox cb_trainingDownloadChapterSelect;
    private TextView tv_trainingDownloadChapterName;
    private TextView tv_trainingDownloadChapterSize;

    private TrainingDownloadCacheChildren cacheChildren;

    public TrainingDownloadChapterViewHolder(View itemView, final Context context) {
        super(itemView);
        v_chapterDivider = itemView.findViewById(R.id.v_chapterDivider);
        cb_trainingDownloadChapterSelect = (CheckBox) itemView.findViewById(R.id.cb_trainingDownloadChapterSelect);
        tv_trainingDownloadChapterName = (TextView) itemView.findViewById(R.id.tv_trainingDownloadChapterName);
        tv_trainingDownloadChapterSize = (TextView) itemView.findViewById(R.id.tv_trainingDownloadChapterSize);
        // Starts unchecked; bindData overwrites this state from the data on every bind.
        cb_trainingDownloadChapterSelect.setChecked(false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cacheChildren.isVisible()) {
                    // The selection lives on the data object and the checkbox follows it, so the
                    // choice survives rebinding, where bindData restores the checkbox from
                    // isSelected.
                    cacheChildren.setIsSelected(!cacheChildren.isSelected());
                    cb_trainingDownloadChapterSelect.setChecked(cacheChildren.isSelected());
                } else {
                    if (cacheChildren.getChapterId() != null && cacheChildren.getSetId() != null) {
                        String umSetChapterName = "";

                        // With setName "A" and chapter sequence 3, the name becomes "A第3天".
                        // Without the param, an empty name is passed.
                        if (getParam("setName") != null) {
                            umSetChapterName = getParam("setName") + "第" + cacheChildren.getChapterSequence() + "天";
                        }

                        context.startActivity(IntentFactory.getChapterIntent(context, cacheChildren.getChapterId(), cacheChildren.getSetId(), cacheChildren.getChapterSequence(), umSetChapterName));
                    } else {
                        ToastHelper.showToast(context, "内容有误");
                    }
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The divider is hidden when the "isLast" param is present; nothing in bindData sets it
        // visible again.
        if (getParam("isLast") != null) {
            v_chapterDivider.setVisibility(View.GONE);
        }

        cacheChildren = (TrainingDownloadCacheChildren) data;

        if (cacheChildren.isVisible()) {
            cb_trainingDownloadChapterSelect.setVisibility(View.VISIBLE);
        } else {
            cb_trainingDownloadChapterSelect.setVisibility(View.GONE);
        }

        cb_trainingDownloadChapterSelect.setChecked(cacheChildren.isSelected());

        tv_trainingDownloadChapterName.setText(TuoApplication.instance.getString(R.string.trainingDownloadChapterName, cacheChildren.getChapterSequence(), cacheChildren.getChapterName()));
        tv_trainingDownloadChapterSize.setText(TuoApplication.instance.getString(R.string.trainingDownloadChapterSize, cacheChildren.getFilseSizeStr()));
    }

}
