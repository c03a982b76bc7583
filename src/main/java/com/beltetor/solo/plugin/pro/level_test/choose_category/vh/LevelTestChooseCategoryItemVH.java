package com.beltetor.solo.plugin.pro.level_test.choose_category.vh;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

/**
 * Level-test category card: cover, name and description; a tap asks for the test tips, the play
 * icon (shown only with an intro video) plays the video.
 */
public class LevelTestChooseCategoryItemVH extends BaseWaterfallViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_category_desc)
    TextView tvCategoryDesc;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    public LevelTestChooseCategoryItemVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (!(data instanceof ItemActions)) {
            return;
        }
        final ItemActions actions = (ItemActions) data;
        FrescoImageUtil.load(sdvCover, actions.getCover());
        tvCategoryName.setText(actions.getCategoryName());
        tvCategoryDesc.setText(actions.getCategoryDes());
        ivPlay.setVisibility(TextUtils.isEmpty(actions.getVideo()) ? View.GONE : View.VISIBLE);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    actions.playVideo((Activity) context);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    actions.openCategory((Activity) context);
                }
            }
        });
    }

    public interface ItemActions {
        String getCover();

        String getCategoryName();

        Long getCategoryId();

        String getCategoryDes();

        String getVideo();

        void openCategory(Activity activity);

        void playVideo(Activity activity);
    }
}
