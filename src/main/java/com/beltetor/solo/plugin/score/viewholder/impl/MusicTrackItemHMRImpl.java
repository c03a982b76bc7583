/*
 * Adapts a HotMusicResponse to the DisplayItem interface that ViewHolderScore binds, reading every
 * value from its MusicInfoResponse. Most getters pass fields straight through. The others derive
 * display values: a joined tag line, an unavailable flag from the status, a picture flag from the
 * file type, and a page count from the content list. The click listener records the analytics path
 * and then opens one of three detail screens. Layout params and the long-click listener are null,
 * the item is never in a post, and it always shows a split line.
 */
package com.beltetor.solo.plugin.score.viewholder.impl;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.deploy.viewholder.DisplayItem;

import java.util.List;

/**
 * 曲谱展示适配item类
 */
public class MusicTrackItemHMRImpl implements DisplayItem {

    private HotMusicResponse data;
    private Context context;
    private String analyseMsg;

    /**
     * analyseMsg is passed to AnalyticsManager.addPath on every row click. The two-argument
     * constructor leaves it null.
     */
    public MusicTrackItemHMRImpl(Context context, HotMusicResponse data, String analyseMsg) {
        this.context = context;
        this.data = data;
        this.analyseMsg = analyseMsg;
    }

    public MusicTrackItemHMRImpl(Context context, HotMusicResponse data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public String getTitle() {
        return this.data.getMusicInfoResponse().getTitle();
    }

    @Override
    public String getSinger() {
        return this.data.getMusicInfoResponse().getSinger();
    }

    @Override
    public String getCoverUrl() {
        return this.data.getMusicInfoResponse().getCoverPic();
    }

    @Override
    public String getHotNum() {
        // Concatenating with an empty string never yields null, so ViewHolderScore always shows
        // the hot-count icon and text for this item.
        return data.getMusicInfoResponse().getMusicScore() + "";
    }

    @Override
    public Integer getPicTrackPageNum() {
        // Counts the score's content entries, or returns 0 when the list is null. MusicScoreWidget
        // shows its badge only for values above 1.
        return (this.data.getMusicInfoResponse().getMusicContents() != null) ? this.data.getMusicInfoResponse().getMusicContents().size() : 0;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        // A new listener is built on each call. The checks run in order, so a youPuMe id takes
        // priority over a picture score. Only plain scores open the intent built from the full
        // MusicInfoResponse.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.addPath(analyseMsg);
                if (StringUtils2.isNotEmpty(getYouPuMeMusicId())) {
                    String url = ApiUrlBuilder.getYouPuMeH5DetailUrl(context, getYouPuMeMusicId());
                    Router.buildPostcard("/app/h5").withString("url", url).navigation();
                } else if (isPicTrack()) {
                    Router.buildPostcard("/tools/music_pic_detail").withLong("musicId", getMusicId()).navigation();
                } else {
                    context.startActivity(IntentUtils.getMusicDetailIntent(context, data.getMusicInfoResponse()));
                }
            }
        };
    }

    @Override
    public Long getMusicId() {
        return data.getMusicInfoResponse().getMusicId();
    }

    @Override
    public String getTag() {
        // Joins up to four instrument tags, each followed by three spaces, and marks longer lists
        // with an ellipsis. With tags A to F, the loop adds A to D for i 0 to 3 and "..." at i 4,
        // so E and F are dropped. With exactly four tags the first branch lists all of them, and
        // with none the result is an empty string.
        String res = "";
        if (CollectionUtils.isNotEmpty(data.getMusicInfoResponse().getInstrumentTags())) {
            List<String> list = data.getMusicInfoResponse().getInstrumentTags();
            if (list.size() <= 4) {
                for (int i = 0; i < list.size(); i++) {
                    res += list.get(i) + "   ";
                }
            } else if (list.size() > 4) {
                for (int i = 0; i <= 4; i++) {
                    if (i == 4) {
                        res += "...";
                    } else {
                        res += list.get(i) + "   ";
                    }
                }
            }
        }
        return res;
    }

    @Override
    public Integer getFileType() {
        return this.data.getMusicInfoResponse().getFileType();
    }

    @Override
    public boolean isFromDeclare() {
        return data.getMusicInfoResponse().getSource() == 1;
    }

    @Override
    public String getYouPuMeMusicId() {
        MusicInfoResponse musicInfo = data.getMusicInfoResponse();
        // Returns null when there is no info, no extension map or no youPuMeId key. Every caller
        // shown tests the result with StringUtils2.isNotEmpty, which treats null and empty alike.
        if (musicInfo != null && musicInfo.getExtMap() != null
                && musicInfo.getExtMap().containsKey("youPuMeId")) {
            return musicInfo.getExtMap().get("youPuMeId");
        }
        return null;
    }

    @Override
    public boolean isInvali() {
        // A null status counts as available. Any status other than 1 marks the score invalid; for
        // example, 2 gives true.
        return data.getMusicInfoResponse().getStatus() != null && data.getMusicInfoResponse().getStatus() != 1;
    }

    @Override
    public boolean isPicTrack() {
        return data.getMusicInfoResponse().getFileType() == 11;
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public View.OnLongClickListener getOnLongClickListener() {
        return null;
    }

    @Override
    public boolean isInPost() {
        return false;
    }

    @Override
    public boolean isShowSplitLine() {
        return true;
    }


}
