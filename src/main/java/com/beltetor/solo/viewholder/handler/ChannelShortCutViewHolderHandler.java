/*
 * Shows a channel row with up to three shortcut thumbnails, and a tap opens the channel screen.
 * bindData takes the thumbnail views from the item view's tag, so whoever builds the row must
 * store a SimpleDraweeView array there first. That array needs at least three entries, because
 * slots 0 to 2 are always touched. onCreate does nothing.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;

import java.util.ArrayList;

public class ChannelShortCutViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View itemView, Context ctx) {

    }

    @Override
    public void onClick(View itemView, Object data, Context ctx) {
        if (data != null) {
            ItemChannelInfo channelInfo = (ItemChannelInfo) data;
            // The channel type is passed as a one-element int array. A null data object makes the
            // tap do nothing.
            ctx.startActivity(IntentFactory.channelIntent(channelInfo.getChannelId(), ctx, new int[]{channelInfo.getChannelType()}));
        }
    }

    @Override
    public void bindData(int position, View itemView, Object data, Context context) {
        ArrayList<String> shortcut = ((ItemChannelInfo) data).getItemShorcut();

        // one thumbnail slot per shortcut, the rest are hidden
        SimpleDraweeView[] pics = (SimpleDraweeView[]) itemView.getTag();
        // Slot i is shown only when the list has at least i+1 entries. For example, two shortcuts
        // show slots 0 and 1 and hide slot 2, and a null or empty list hides all three.
        for (int i = 2; i >= 0; i--) {
            if (!CollectionUtils.isEmpty(shortcut) && shortcut.size() >= i + 1) {
                pics[i].setVisibility(View.VISIBLE);
            } else {
                pics[i].setVisibility(View.GONE);
            }
        }

        if (CollectionUtils.isNotEmpty(shortcut)) {
            // The loop stops at the shorter of the list and the slot array, so shortcuts beyond
            // the available slots are never loaded.
            for (int i = 0; i < shortcut.size() && i < pics.length; i++) {
                ImageLoader.load(pics[i], shortcut.get(i), 160);
            }
        }
    }
}
