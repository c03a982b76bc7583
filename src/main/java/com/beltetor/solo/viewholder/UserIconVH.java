/*
 * Shows a row of user avatars sized to the screen width, ending in a "more" tile when not all
 * users fit. bindData unpacks a map holding the icon list and a moment query, refills the holder's
 * list and wipes old views. It then rebuilds the avatars through showUserIcon, which calls
 * simpleDraweeView for each slot. Tapping an avatar opens that user's home page, and tapping
 * elsewhere on the row opens the moment list with the stored query.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.query.TrainMomentQuery;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户头像列表控件
 */
@TuoViewHolder(layoutId = R.layout.vh_user_icon_list)
public class UserIconVH extends WaterfallViewHolder2 implements View.OnClickListener {

    private Context ctx;
    private LinearLayout view_icon_list;
    private ArrayList<UserIconResponse> responsesList = new ArrayList<>();
    private TrainMomentQuery query;

    public UserIconVH(View itemView, Context context) {
        super(itemView);
        ctx = context;

        view_icon_list = (LinearLayout) itemView.findViewById(R.id.view_icon_list);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object obj, Context context) {
        // The holder is reused across rows, so both the list and the child views are reset before
        // each bind.
        if (!CollectionUtils.isEmpty(responsesList)) {
            responsesList.clear();
        }
        view_icon_list.removeAllViews();
        // The map must carry an ArrayList of UserIconResponse under "iconList" and a
        // TrainMomentQuery under "momentQuery", or the casts throw.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) obj;
        responsesList.addAll((ArrayList<UserIconResponse>) hashMap.get("iconList"));
        query = (TrainMomentQuery) hashMap.get("momentQuery");
        showUserIcon();
    }

    /**
     * Sizes are converted once per holder when the fields initialise. Each avatar slot is 44dp
     * wide.
     */
    int dp44 = ScreenUtils.dp2px(44);
    int dp4 = ScreenUtils.dp2px(4);
    int dp48 = ScreenUtils.dp2px(48);
    int maxIncludeIconCount = 0;

    private void showUserIcon() {
        int iconSize = responsesList.size();
        // Counts the slots that fit after reserving 48dp. For example, a screen 360dp wide gives
        // (360 - 48) / 44 = 7 slots.
        maxIncludeIconCount = (ScreenUtils.getScreenWidth() - dp48) / dp44;
        if (maxIncludeIconCount >= 1) {
            // With 7 slots and 9 users, the first 6 avatars are drawn and the seventh slot becomes
            // the "more" tile. With 5 users, all 5 are drawn and no tile is added. If no slot
            // fits, the row stays empty.
            if (iconSize > maxIncludeIconCount) {
                for (int i = 0; i < maxIncludeIconCount - 1; i++) {
                    view_icon_list.addView(simpleDraweeView(responsesList.get(i).getIconPath(), i));
                }
                view_icon_list.addView(simpleDraweeView(null, -1));
            } else {
                for (int i = 0; i < iconSize; i++) {
                    view_icon_list.addView(simpleDraweeView(responsesList.get(i).getIconPath(), i));
                }
            }
        }
    }

    /**
     * Builds one avatar view. Position -1 marks the "more" tile, which gets a fixed drawable and
     * no click listener of its own.
     */
    private SimpleDraweeView simpleDraweeView(String path, final int position) {
        SimpleDraweeView sView = new SimpleDraweeView(ctx);
        ImageLoader.init(sView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp44, ViewGroup.LayoutParams.MATCH_PARENT);
        sView.setLayoutParams(params);
        sView.setPadding(dp4, 0, 0, 0);
        // The placeholder shows default_icon, centre-cropped, until the remote image loads.
        sView.getHierarchy().setPlaceholderImage(TuoApplication.instance.getResources().getDrawable(R.drawable.default_icon), ScalingUtils.ScaleType.CENTER_CROP);
        if (position != -1) {
            ImageLoader.load(sView, path, "?imageView2/1/w/100");
            sView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is captured when the view is built and read from responsesList at
                    // click time. bindData rebuilds the views each time it refills that list, so
                    // index and list stay in step.
                    ctx.startActivity(IntentFactory.getUserHomeIntent(responsesList.get(position).getUserId(), ctx));
                }
            });
        } else {
            ImageLoader.loadResource(sView, R.drawable.more_user_icon);
        }
        return sView;
    }

    @Override
    public void onClick(View view) {
        // The list opens only when ClickUtil.isFastClick() returns true and the click came from
        // the row itself.
        if (ClickUtil.isFastClick() && view == itemView) {
            ctx.startActivity(IntentFactory.getTrainMomentListIntent(ctx, query));
        }
    }
}
