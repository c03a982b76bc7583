/*
 * Adapts a post's content to DisplayItem. The constructor casts the source to PostsContentResponse
 * and caches its ext map plus the "fileType" and "musicId" strings. Numbers are parsed from those
 * strings on each call, so a missing or non-numeric value throws NumberFormatException from
 * getMusicId, getFileType and isPicTrack. A LocalPostsContent source gets no click listener and no
 * layout params.
 */
package com.beltetor.solo.view.deploy.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ToastHelper;

import java.util.Map;

public class PostsContentItem implements DisplayItem {
    private Object source;
    private PostsContentResponse content;
    private Map<String, String> extMap;
    private String fileTypeStr;
    private String musicIdStr;

    public PostsContentItem(Object source) {
        this.source = source;
        // Throws ClassCastException if the source is not a PostsContentResponse.
        content = (PostsContentResponse) source;
        // The map is used at once, so it must be non-null when the item is built.
        extMap = content.getExtMap();
        fileTypeStr = extMap.get("fileType");
        musicIdStr = extMap.get("musicId");
    }

    @Override
    public boolean isInPost() {
        return true;
    }

    @Override
    public String getTitle() {
        return content.getContent();
    }

    @Override
    public String getSinger() {
        return extMap.get("singer");
    }

    @Override
    public String getCoverUrl() {
        return content.getContentCover();
    }

    @Override
    public String getHotNum() {
        return null;
    }

    @Override
    public Integer getPicTrackPageNum() {
        if (StringUtils2.isNotBlank(extMap.get("photoCount"))) {
            // A blank count gives 0; a non-numeric one throws NumberFormatException.
            return Integer.parseInt(extMap.get("photoCount"));
        } else {
            return 0;
        }
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        if (source instanceof LocalPostsContent) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (extMap == null) {
                    return;
                }
                // Both ids are needed to route; if either is missing the click shows an error
                // toast.
                if (!TextUtils.isEmpty(musicIdStr) && !TextUtils.isEmpty(fileTypeStr)) {
                    // With musicId "123" and fileType "11" this opens /tools/music_pic_detail with
                    // 123; any other numeric type opens /tools/music_source_detail.
                    if (Integer.valueOf(fileTypeStr) == 11) {
                        Router.buildPostcard("/tools/music_pic_detail").withLong("musicId", Long.valueOf(musicIdStr)).navigation();
                    } else {
                        Router.buildPostcard("/tools/music_source_detail").withLong("musicId", Long.parseLong(musicIdStr)).navigation();
                    }
                } else {
                    ToastHelper.showErrorToast("哎呀，该曲谱有问题，请选择其他曲谱~");
                }
            }
        };
    }

    @Override
    public View.OnLongClickListener getOnLongClickListener() {
        return null;
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Left and right margins of dp_15 are built before the local check, so a LocalPostsContent
        // source still gets null.
        params.setMargins(DisplayUtils.getDimensionPx(R.dimen.dp_15), 0, DisplayUtils.getDimensionPx(R.dimen.dp_15), 0);
        if (source instanceof LocalPostsContent) {
            return null;
        }
        return params;
    }

    @Override
    public Long getMusicId() {
        return Long.parseLong(musicIdStr);
    }

    @Override
    public String getTag() {
        if (StringUtils2.isNotBlank(extMap.get("tags"))) {
            // Commas become two spaces: "吉他,民谣" gives "吉他  民谣".
            return extMap.get("tags").replace(",", "  ");
        } else {
            return "";
        }
    }

    @Override
    public Integer getFileType() {
        return Integer.parseInt(fileTypeStr);
    }

    @Override
    public String getYouPuMeMusicId() {
        return null;
    }

    @Override
    public boolean isInvali() {
        return false;
    }

    @Override
    public boolean isFromDeclare() {
        return false;
    }

    @Override
    public boolean isPicTrack() {
        return Integer.parseInt(fileTypeStr) == 11;
    }

    @Override
    public boolean isShowSplitLine() {
        // Post content rows report no split line, while music track rows report one.
        return false;
    }
}
