/*
 * Adapts a MusicTrackResponse to DisplayItem, with most getters reading its MusicInfoResponse,
 * which only getYouPuMeMusicId checks for null. getOnClickListener picks the click behaviour when
 * it is called. If details are shown, a click records it, then opens the H5 page when a youPuMeId
 * exists, else the picture-detail route for file type 11, else the music detail intent. Otherwise
 * a click posts a MusicTrackEvent and then records it. Long clicks are offered only for
 * favourites.
 */
package com.beltetor.solo.view.deploy.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.event.MusicTrackEvent;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.discover.Html5Activity;

import java.util.List;

public class MusicTrackItem implements DisplayItem {

    private MusicTrackResponse musicTrack;

    public MusicTrackItem(MusicTrackResponse musicTrack) {
        this.musicTrack = musicTrack;
    }

    public MusicTrackResponse getMusicTrack() {
        return musicTrack;
    }

    public boolean isInPost() {
        return false;
    }

    @Override
    public String getTitle() {
        return musicTrack.getMusicInfoResponse().getTitle();
    }

    @Override
    public String getSinger() {
        return musicTrack.getMusicInfoResponse().getSinger();
    }

    @Override
    public String getCoverUrl() {
        return musicTrack.getMusicInfoResponse().getCoverPic();
    }

    @Override
    public String getHotNum() {
        // String concatenation turns the score into text.
        return musicTrack.getMusicInfoResponse().getMusicScore() + "";
    }

    @Override
    public Integer getPicTrackPageNum() {
        // A null content list counts as 0 pages.
        if (musicTrack.getMusicInfoResponse().getMusicContents() != null) {
            return musicTrack.getMusicInfoResponse().getMusicContents().size();
        } else {
            return 0;
        }
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        // Logs each time a listener is built, not on each click.
        Log.e("MusicTrackItem", "itemClick: " + musicTrack.getMusicInfoResponse().getMusicId());
        // The flag is read when the listener is built, so changing it later does not change a
        // listener already returned.
        if (musicTrack.isShowDetails()) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    ConfigManager.getInstance().recordMusicTrackClick(context, musicTrack);
                    // The youPuMeId takes priority over the picture check, so a picture track with
                    // that id still opens the H5 page.
                    if (StringUtils2.isNotEmpty(getYouPuMeMusicId())) {
                        Html5Activity.startH5(ApiUrlBuilder.getYouPuMeH5DetailUrl(context, getYouPuMeMusicId()), musicTrack.getMusicInfoResponse().getTitle());
                    } else if (isPicTrack()) {
                        Router.buildPostcard("/tools/music_pic_detail").withLong("musicId", getMusicId()).navigation();
                    } else {
                        context.startActivity(IntentUtils.getMusicDetailIntent(context, musicTrack.getMusicInfoResponse()));
                    }
                }
            };
        } else {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // The event is posted before the click is recorded.
                    EventBusUtils.post(new MusicTrackEvent(musicTrack));
                    ConfigManager.getInstance().recordMusicTrackClick(context, musicTrack);
                }
            };
        }
    }

    @Override
    public View.OnLongClickListener getOnLongClickListener() {
        // Non-favourites get null, so no long-click action is offered.
        if (musicTrack.isFavorite()) {
            return musicTrack.getOnLongClickListener();
        } else {
            return null;
        }
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public Long getMusicId() {
        return musicTrack.getMusicInfoResponse().getMusicId();
    }

    @Override
    public String getTag() {
        // Joins up to four tags, each followed by three spaces; with more than four it keeps the
        // first four and adds "...". For ["吉他","钢琴","鼓","贝斯","笛子"] the result is "吉他   钢琴   鼓   贝斯
        // ...". Empty or missing tags give "".
        String tags = "";

        if (CollectionUtils.isNotEmpty(musicTrack.getMusicInfoResponse().getInstrumentTags())) {
            List<String> musicTags = musicTrack.getMusicInfoResponse().getInstrumentTags();
            if (musicTags.size() <= 4) {
                for (int i = 0; i < musicTags.size(); i++) {
                    tags += musicTags.get(i) + "   ";
                }
            } else if (musicTags.size() > 4) {
                // The loop runs i = 0 to 4, and the fifth pass writes "..." in place of a fifth
                // tag.
                for (int i = 0; i <= 4; i++) {
                    if (i == 4) {
                        tags += "...";
                    } else {
                        tags += musicTags.get(i) + "   ";
                    }

                }
            }
        }
        return tags;
    }

    @Override
    public Integer getFileType() {
        return musicTrack.getMusicInfoResponse().getFileType();
    }

    @Override
    public boolean isFromDeclare() {
        // True only when the source value is 1.
        return musicTrack.getMusicInfoResponse().getSource() == 1 ? true : false;
    }

    @Override
    public String getYouPuMeMusicId() {
        MusicInfoResponse musicInfoResponse = musicTrack.getMusicInfoResponse();
        // The id lives in the ext map under "youPuMeId"; a missing response, map or key all give
        // null.
        if (musicInfoResponse == null || musicInfoResponse.getExtMap() == null) {
            return null;
        }
        if (!musicInfoResponse.getExtMap().containsKey("youPuMeId")) {
            return null;
        }
        return musicInfoResponse.getExtMap().get("youPuMeId");
    }

    @Override
    public boolean isInvali() {
        // || binds tighter than ?:, so a status of null or 1 gives false and any other status,
        // such as 0, gives true.
        return musicTrack.getMusicInfoResponse().getStatus() == null || musicTrack.getMusicInfoResponse().getStatus() == 1 ? false : true;
    }

    @Override
    public boolean isPicTrack() {
        // File type 11 is the case the click handler sends to the picture-detail route.
        return musicTrack.getMusicInfoResponse().getFileType() == 11;
    }

    @Override
    public boolean isShowSplitLine() {
        return true;
    }
}
