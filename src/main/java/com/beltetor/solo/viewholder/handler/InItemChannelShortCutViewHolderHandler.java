/*
 * Shows the same up-to-three shortcut thumbnails as the channel shortcut handler, but also reveals
 * a split line when the view is created. A tap opens the channel info screen rather than the
 * channel screen. bindData relies on a SimpleDraweeView array of at least three entries being
 * stored as the item view's tag.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;

import java.util.ArrayList;

public class InItemChannelShortCutViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View itemView, Context ctx) {
        // The item layout must contain split_line; otherwise findViewById returns null and the
        // next call throws.
        View line = itemView.findViewById(R.id.split_line);
        line.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        if (data != null) {
            // Only the channel id is passed; the channel type is not used here.
            ctx.startActivity(IntentFactory.channelInfoIntent(((ItemChannelInfo) data).getChannelId(), ctx));
        }
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        ArrayList<String> shortcut = ((ItemChannelInfo) data).getItemShorcut();

        // one thumbnail slot per shortcut, the rest are hidden
        SimpleDraweeView[] pics = (SimpleDraweeView[]) v.getTag();
        // Two shortcuts show slots 0 and 1 and hide slot 2, and a null or empty list hides all
        // three.
        for (int i = 2; i >= 0; i--) {
            if (!CollectionUtils.isEmpty(shortcut) && shortcut.size() >= i + 1) {
                pics[i].setVisibility(View.VISIBLE);
            } else {
                pics[i].setVisibility(View.GONE);
            }
        }

        if (CollectionUtils.isNotEmpty(shortcut)) {
            for (int i = 0; i < shortcut.size() && i < pics.length; i++) {
                // Images are requested with a URL suffix string instead of the numeric width used
                // by the other shortcut handler.
                ImageLoader.load(pics[i], shortcut.get(i), "?imageView2/1/w/160");
            }
        }
    }
}
