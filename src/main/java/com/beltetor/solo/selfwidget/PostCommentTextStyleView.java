package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.dto.MusicMiniInfoResponse;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A post comment: its text (after the @user it replies to), then its pictures (tap to view them
 * full screen), the posts and music it links to, and the gifts it sent.
 */
public class PostCommentTextStyleView extends LinearLayout {

    private final EmojiconTextView etvContent;

    private final LinearLayout picsRow;

    private final LinearLayout postsContainer;

    private final TextView musicView;

    private final TextView giftView;

    public PostCommentTextStyleView(Context context) {
        this(context, null);
    }

    public PostCommentTextStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        etvContent = new EmojiconTextView(context);
        etvContent.setId(R.id.etv_content);
        etvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(etvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        HorizontalScrollView picsScroll = new HorizontalScrollView(context);
        picsScroll.setHorizontalScrollBarEnabled(false);
        picsRow = new LinearLayout(context);
        picsRow.setOrientation(HORIZONTAL);
        picsScroll.addView(picsRow);
        addView(picsScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        postsContainer = new LinearLayout(context);
        postsContainer.setOrientation(VERTICAL);
        addView(postsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        musicView = new TextView(context);
        musicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(musicView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        giftView = new TextView(context);
        giftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(giftView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void receiveData(AtUser atUser, String comment, List<String> pics, List<PostMiniInfoResponse> posts,
                            List<MusicMiniInfoResponse> music) {
        receiveData(atUser, comment, pics, posts, music, null);
    }

    public void receiveData(AtUser atUser, String comment, List<String> pics, List<PostMiniInfoResponse> posts,
                            List<MusicMiniInfoResponse> music, List<GiftInfoResponse> gifts) {
        showText(atUser, comment);
        showPics(pics);
        showPosts(posts);
        showMusic(music);
        showGifts(gifts);
    }

    /**
     * Text, pictures and one linked post, as comments of the older lists carry them.
     */
    public void setContent(String comment, List<String> pics, PostMiniInfoResponse post) {
        List<PostMiniInfoResponse> posts = new ArrayList<>();
        if (post != null) {
            posts.add(post);
        }
        receiveData(null, comment, pics, posts, null, null);
    }

    /**
     * Size in sp and colour resource of the comment text.
     */
    public void setContentViewStyle(int size, int colorRes) {
        etvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        etvContent.setTextColor(DisplayUtils.getColorValue(colorRes));
    }

    private void showText(AtUser atUser, String comment) {
        etvContent.setText("");
        if (TextUtils.isEmpty(comment)) {
            if (atUser != null) {
                etvContent.setVisibility(VISIBLE);
                AtTextSpans.setAtUser(getContext(), etvContent, atUser);
            } else {
                etvContent.setVisibility(GONE);
            }
        } else {
            etvContent.setVisibility(VISIBLE);
            etvContent.setText(comment);
            AtTextSpans.appendAtUser(getContext(), etvContent, atUser);
        }
    }

    private void showPics(final List<String> pics) {
        picsRow.removeAllViews();
        if (pics == null || pics.isEmpty()) {
            picsRow.setVisibility(GONE);
            return;
        }
        picsRow.setVisibility(VISIBLE);
        int size = getResources().getDimensionPixelSize(R.dimen.dp_80);
        int gap = getResources().getDimensionPixelSize(R.dimen.dp_5);
        for (int i = 0; i < pics.size(); i++) {
            final int index = i;
            SimpleDraweeView picView = new SimpleDraweeView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = gap;
            params.topMargin = gap;
            picsRow.addView(picView, params);
            FrescoUtil.displayImage(picView, pics.get(i), FrescoUtil.IMAGE_SIZE_THIRD_SCREEN);
            picView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(IntentUtils.getImageViewerIntent(getContext(), new ArrayList<>(pics), index, true));
                }
            });
        }
    }

    private void showPosts(List<PostMiniInfoResponse> posts) {
        postsContainer.removeAllViews();
        if (posts == null || posts.isEmpty()) {
            postsContainer.setVisibility(GONE);
            return;
        }
        postsContainer.setVisibility(VISIBLE);
        for (PostMiniInfoResponse post : posts) {
            if (post != null) {
                postsContainer.addView(PostFocusStyleView.createPostView(getContext(), postsContainer, post));
            }
        }
    }

    private void showMusic(List<MusicMiniInfoResponse> music) {
        if (music == null || music.isEmpty()) {
            musicView.setVisibility(GONE);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (MusicMiniInfoResponse track : music) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append("♪ ").append(track.getTitle());
            if (!TextUtils.isEmpty(track.getSinger())) {
                text.append(" - ").append(track.getSinger());
            }
        }
        musicView.setVisibility(VISIBLE);
        musicView.setText(text);
    }

    private void showGifts(List<GiftInfoResponse> gifts) {
        if (gifts == null || gifts.isEmpty()) {
            giftView.setVisibility(GONE);
            return;
        }
        StringBuilder text = new StringBuilder("送出 ");
        for (int i = 0; i < gifts.size(); i++) {
            if (i > 0) {
                text.append("、");
            }
            text.append(gifts.get(i).getName());
        }
        giftView.setVisibility(VISIBLE);
        giftView.setText(text);
    }
}
