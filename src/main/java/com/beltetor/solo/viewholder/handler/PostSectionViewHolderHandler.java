package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ScreenUtils;

import java.util.List;

/**
 * The section (forum and sub-forum) a post belongs to, as "forum>subforum" above its detail. A
 * tap opens the innermost forum's post list.
 */
public class PostSectionViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View v, Context ctx) {
        EmojiconTextView tv = (EmojiconTextView) v;
        int padding = ScreenUtils.dpToPx(16.0F);
        tv.setSingleLine(true);
        tv.setTextColor(ScreenUtils.getColor(R.color.secondaryTextColor));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(padding, padding, padding, 0);
    }

    private IdNamePair innermost(PostsInfoResponse info) {
        if (CollectionUtils.isNotEmpty(info.getSubForums())) {
            return info.getSubForums().get(0);
        }
        if (CollectionUtils.isNotEmpty(info.getForums())) {
            return info.getForums().get(0);
        }
        return null;
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        if (!(data instanceof PostsInfoResponse)) {
            return;
        }
        IdNamePair forum = innermost((PostsInfoResponse) data);
        if (forum != null && forum.getId() != null) {
            ctx.startActivity(IntentUtils.getCategoryPostListIntent(ctx, forum.getId(), forum.getName()));
        }
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        StringBuilder text = new StringBuilder();
        if (data instanceof PostsInfoResponse) {
            List<IdNamePair> forums = ((PostsInfoResponse) data).getForums();
            List<IdNamePair> subForums = ((PostsInfoResponse) data).getSubForums();
            if (CollectionUtils.isNotEmpty(forums)) {
                text.append(forums.get(0).getName());
            }
            if (CollectionUtils.isNotEmpty(subForums)) {
                text.append(">");
                text.append(subForums.get(0).getName());
            }
        }
        ((EmojiconTextView) v).setText(text.toString());
    }
}
