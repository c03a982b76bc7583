/*
 * Turns one MusicTrackResponse into rows for a picture score: one picture row per music content
 * entry, then a fixed source notice row. Each picture row carries the full list of content paths
 * and a handler from getPicHandler, which subclasses can override.
 */
package com.beltetor.solo.plugin.score.score.pic;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.plugin.score.score.pic.viewholder.PicScoreDeclareTextViewVH;
import com.beltetor.solo.plugin.score.score.pic.viewholder.PicScoreViewHolderHandler;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.OnlyPicViewHolder;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;
import com.beltetor.solo.vip.dto.MusicContentResponse;

import java.util.ArrayList;
import java.util.List;

public class PicScoreInnerFragment extends WaterfallListFragment {

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object serverData, ArrayList<WaterfallItem> sourceData, int sourceSize, boolean isFirstPage, boolean saveData) {
                // The casts and calls need serverData to be a non-null MusicTrackResponse with a
                // non-null MusicInfoResponse and content list.
                MusicTrackResponse musicTrackResponse = (MusicTrackResponse) serverData;
                MusicInfoResponse musicInfo = musicTrackResponse.getMusicInfoResponse();
                List<MusicContentResponse> musicContents = musicInfo.getMusicContents();
                // Collected once in content order and shared by every row, so each picture row
                // sees the whole set of paths, not just its own.
                final List<String> picturePaths = CollectionUtils.mapToList(musicContents, new CollectionUtils.Mapper<MusicContentResponse, String>() {
                    @Override
                    public String apply(MusicContentResponse element) {
                        return element.getContentPath();
                    }
                });

                for (MusicContentResponse content : musicContents) {
                    WaterfallItem waterfallItem = new WaterfallItem(OnlyPicViewHolder.class, content);
                    waterfallItem.extras = CollectionUtils.singletonMap("picturePath", picturePaths);
                    // A separate handler is made for each row, since getPicHandler builds a new
                    // one on each call.
                    waterfallItem.putParam("key_handler", getPicHandler());
                    sourceData.add(waterfallItem);
                }
                // Added on every assembly, even when there are no contents.
                WaterfallItem waterfallItem = new WaterfallItem(PicScoreDeclareTextViewVH.class, "本曲谱来源于网络网友提供上传\n如有版权相关问题请与Notely官方反馈联系");
                sourceData.add(waterfallItem);
            }
        };
    }

    /**
     * 获得操作的handler
     *
     * @return
     */
    protected CommonViewHolderHandler getPicHandler() {
        return new PicScoreViewHolderHandler();
    }
}
