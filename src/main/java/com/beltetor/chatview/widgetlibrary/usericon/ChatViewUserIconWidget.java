package com.beltetor.chatview.widgetlibrary.usericon;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Round avatar filling the frame with the role badge pinned to its bottom-right corner; the badge
 * is hidden when the user has no role icon.
 */
public class ChatViewUserIconWidget extends FrameLayout {

    private SimpleDraweeView avatarView;
    private SimpleDraweeView roleView;

    public ChatViewUserIconWidget(Context context) {
        super(context);
        init(context);
    }

    public ChatViewUserIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatViewUserIconWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        avatarView = new SimpleDraweeView(context);
        avatarView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        roleView = new SimpleDraweeView(context);
        int badgeSize = (int) (14 * context.getResources().getDisplayMetrics().density);
        addView(roleView, new LayoutParams(badgeSize, badgeSize, Gravity.BOTTOM | Gravity.END));
        roleView.setVisibility(GONE);
    }

    public void bindData(UserIconData data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getAvatarUrl())) {
            avatarView.setImageURI(Uri.parse(data.getAvatarUrl()));
        } else {
            avatarView.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(data.getRoleIcon())) {
            roleView.setVisibility(VISIBLE);
            roleView.setImageURI(Uri.parse(data.getRoleIcon()));
        } else {
            roleView.setVisibility(GONE);
        }
        setTag(data.getUserId());
    }
}
