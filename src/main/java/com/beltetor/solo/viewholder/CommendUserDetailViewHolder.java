/*
 * Shows one recommended user row (avatar, nickname, description) from a UserOutlineResponse and
 * opens that user's detail screen on tap. The constructor fixes the row height and installs the
 * click listener once; bindData swaps the response the listener reads, so the holder can be
 * rebound for any row.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

public class CommendUserDetailViewHolder extends WaterfallViewHolder2 {
    private UserOutlineResponse userOutlineResponse;
    private SimpleDraweeView profile;
    private TextView desc;
    private TextView userNick;
    private long userId;

    public CommendUserDetailViewHolder(View itemView, final Context ctx) {
        super(itemView);
        // Row height is fixed at 61.875dp converted to pixels, at full parent width.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(61.875f));
        itemView.setLayoutParams(lp);
        profile = (SimpleDraweeView) itemView.findViewById(R.id.profileId);
        desc = (TextView) itemView.findViewById(R.id.introductionId);
        userNick = (TextView) itemView.findViewById(R.id.userNameId);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics event is sent on every click, even with no response bound, using
                // the userId field, which is 0 until the first non-null bind.
                StatisticsUtils.onEvent(ctx, "e37",
                        new String[]{"selectIndex", userId + ""});
                // The intent reads the id from the current response, so a click with no response
                // bound opens nothing.
                if (userOutlineResponse != null) {
                    // The id comes from the response rather than the userId field, so it matches
                    // the row currently bound.
                    ctx.startActivity(IntentFactory.getUserDetailIntent(userOutlineResponse.getUserId(), ctx));
                }
            }
        });
    }


    @Override
    public void bindData(int position, Object data, Context context) {
        // The cast accepts null, which the check below handles; any other type throws
        // ClassCastException.
        userOutlineResponse = (UserOutlineResponse) data;
        if (userOutlineResponse != null) {
            // With null data nothing below runs, so userId and every view keep the values of the
            // previous bind.
            userId = userOutlineResponse.getUserId();
            // Icon and nick are cleared when their values are null. The
            // description falls back to a fixed text when it is null.
            if (userOutlineResponse.getIconPath() != null) {
                ImageLoader.load(profile, userOutlineResponse.getIconPath(), "?imageView2/1/w/100");
            } else {
                profile.setImageURI((Uri) null);
            }
            if (userOutlineResponse.getUserNick() != null) {
                userNick.setText(userOutlineResponse.getUserNick());
            } else {
                userNick.setText("");
            }
            if (userOutlineResponse.getUserDesc() != null) {
                desc.setText(userOutlineResponse.getUserDesc());
            }else {
                desc.setText("灵感尚未迸发,简介懒得去发");
            }
        }
    }
}
