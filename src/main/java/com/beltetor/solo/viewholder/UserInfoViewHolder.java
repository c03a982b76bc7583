/*
 * Shows the author avatar and nickname of a waterfall item. The avatar and nickname share this
 * holder's onClick and open the author's home page, while a tap anywhere else on the row opens the
 * item's opus detail screen. Both listeners read the response kept by bindData, so it must run
 * before any click.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.WaterfallResponse;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

public class UserInfoViewHolder extends WaterfallViewHolder2 implements View.OnClickListener {

    private Context ctx;
    private WaterfallResponse waterfallResponse;
    public SimpleDraweeView userIcon;
    public TextView userNick;

    public UserInfoViewHolder(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        userIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
        userNick = (TextView) itemView.findViewById(R.id.user_nick);
        userIcon.setOnClickListener(this);
        userNick.setOnClickListener(this);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentFactory.getOpusDetailIntent(waterfallResponse.getOpusInfo().getOpusId(), ctx);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public void bindData(int position, Object obj, Context ctx) {
        waterfallResponse = (WaterfallResponse) obj;
        ImageLoader.load(userIcon, waterfallResponse.getUser().getIconPath(),"?imageView2/1/w/100");
        userNick.setText(waterfallResponse.getUser().getUserNick());
    }

    @Override
    public void onClick(View v) {
        // The avatar and name have their own listener, so a tap on them consumes the click and
        // does not also open the opus detail.
        Intent intent = IntentFactory.getUserHomeIntent(waterfallResponse.getUser(),ctx);
        ctx.startActivity(intent);
    }
}
