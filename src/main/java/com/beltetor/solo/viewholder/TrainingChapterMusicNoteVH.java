/*
 * Shows a chapter's related music scores as a horizontal strip of thumbnails. It builds on
 * TextViewHorrizonViewItemVH, using its tv_text, split_line2 and imgDataList. handleData rebuilds
 * the thumbnail list only when it no longer matches the new data. A tap records an event and opens
 * a preview of the full-size images starting at the tapped index.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingMusicNoteResponse;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.CollectionUtils;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_item_detail_commend)
public class TrainingChapterMusicNoteVH extends TextViewHorrizonViewItemVH {
    private ArrayList<TrainingMusicNoteResponse> musicList;
    /**
     * Holds the full-size locations in the same order as imgDataList, so one index addresses both
     * lists.
     */
    private ArrayList<String> originalPicList = new ArrayList<>();

    /**
     * Appended to every remote location to request a 320x320 thumbnail cropped from the top. The
     * equality check must use the same suffix.
     */
    private static final String IMAGE_SIZE = "&imageMogr2/thumbnail/!320x320r/gravity/North/crop/320x320";

    private Context context;

    public TrainingChapterMusicNoteVH(View itemView, Context context) {
        super(itemView, context);
        this.context = context;
        tv_text.setTextColor(context.getResources().getColor(R.color.primaryTextColor));
        titleSize(14);
        split_line2.setVisibility(View.GONE);
    }

    @Override
    protected int ownPicSize() {
        return 100;
    }

    @Override
    protected String holderTitle() {
        return "相关曲谱";
    }

    @Override
    public void handleData(int position, Object data, Context context) {
        this.musicList = (ArrayList) data;
        // An empty thumbnail list always triggers a rebuild. A filled list is rebuilt only when it
        // differs.
        if (CollectionUtils.isNotEmpty(imgDataList)) {
            if (!isPicPathListEqualsWithoutNull(imgDataList, musicList)) {
                doChangeData();
            }
        } else {
            doChangeData();
        }
    }

    /**
     * Returns false on a size mismatch or the first index whose thumbnail URL differs. Order
     * matters, so the same items in a different order count as different. For example, src [a +
     * IMAGE_SIZE] with target location a returns true.
     */
    public static boolean isPicPathListEqualsWithoutNull(ArrayList src, ArrayList<TrainingMusicNoteResponse> target) {
        int srcLen = src.size();
        int targetLen = target.size();
        if (srcLen == targetLen) {
            for (int index = 0; index < srcLen; index++) {
                String imgPath = target.get(index).getRemoteLocation() + IMAGE_SIZE;
                if (!src.get(index).equals(imgPath)) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    private void doChangeData() {
        // Both lists are cleared and refilled in one loop to keep their indexes aligned.
        imgDataList.clear();
        originalPicList.clear();
        for (int i = 0, size = musicList.size(); i < size; i++) {
            imgDataList.add(musicList.get(i).getRemoteLocation() + IMAGE_SIZE);
            originalPicList.add(musicList.get(i).getRemoteLocation());
        }
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes musicList and originalPicList alike. Both are the same length
        // because doChangeData filled them together.
        StatisticsUtils.recordEvent(context, 75, musicList.get(position).getUmengParams());
        context.startActivity(IntentFactory.createImagePreviewIntent(context, originalPicList, position, true));
    }
}
