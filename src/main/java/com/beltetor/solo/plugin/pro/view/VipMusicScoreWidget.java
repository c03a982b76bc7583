/*
 * Renders one music-score tile with a thumbnail, an optional image-count badge, and a delete icon
 * plus overlay shown when the score is marked invalid. setData stores the id, the invalid flag and
 * the picture flag, then updates the child views to match. A click reads those stored flags. A
 * valid picture score opens the route "/tools/music_pic_detail", and any other valid score starts
 * the detail activity. An invalid score shows a takedown toast and notifies the optional delete
 * listener.
 */
package com.beltetor.solo.plugin.pro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;

public class VipMusicScoreWidget extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private SimpleDraweeView srcImage;
    private TextView countText;
    private ImageView deleteIcon;
    private View invalidView;//失效图层
    private long musicId;

    private boolean invalid = false;
    private boolean isPicMusic = false;

    private OnDeleteListener deleteListener;


    public VipMusicScoreWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public VipMusicScoreWidget(Context context) {
        this(context, null);
    }

    public VipMusicScoreWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        this.context = context;
        // The whole tile is the click target, and this view handles the click itself.
        setOnClickListener(this);
        View rootView = LayoutInflater.from(context).inflate(R.layout.vip_v_music_score_layout, this);
        srcImage = (SimpleDraweeView) rootView.findViewById(R.id.sdv_src);
        countText = (TextView) rootView.findViewById(R.id.tv_count);
        deleteIcon = (ImageView) rootView.findViewById(R.id.iv_del);
        // Looking this up on this view is equivalent to using rootView, because inflate with a
        // non-null root returns that root.
        invalidView = findViewById(R.id.v_invali);
    }

    /**
     * The invalid flag drives both the delete icon and the overlay, either showing both or hiding
     * both.
     */
    public void setData(boolean invali, boolean isPic, long musicId, String url, int picTotalCount) {
        this.musicId = musicId;
        this.invalid = invali;
        this.isPicMusic = isPic;

        if (invali) {
            deleteIcon.setVisibility(VISIBLE);
            invalidView.setVisibility(VISIBLE);

        } else {
            deleteIcon.setVisibility(GONE);
            invalidView.setVisibility(GONE);
        }

        // A null url skips loading, so any image already shown stays in place.
        if (url != null) {
            FrescoImageUtil.loadImage(srcImage, url, "?imageView2/2/w/160/q/100");
        }
        // A count of 3 shows "3图". A count of 0 or 1 hides the badge.
        if (picTotalCount > 1) {
            countText.setText(picTotalCount + "图");
            countText.setVisibility(VISIBLE);
        } else {
            countText.setVisibility(GONE);
        }
    }

    public boolean isInvalid() {
        return invalid;
    }

    /**
     * Only the click behaviour changes here; the icon and the overlay keep their state until the
     * next setData call.
     */
    public void setInvali(boolean invali) {
        this.invalid = invali;
    }

    @Override
    public void onClick(View v) {
        if (!invalid) {
            if (isPicMusic) {
                Router.buildPostcard("/tools/music_pic_detail")
                        .withLong("musicId", musicId)
                        .navigation();
            } else {
                getContext().startActivity(IntentUtils.getMusicDetailIntentById(getContext(), musicId));
            }
        } else {
            ToastHelper.showToast(context, "应版权方要求，该曲谱暂时下架！");
            // The listener is optional; with none set, the click only shows the toast.
            if (deleteListener!=null)
                deleteListener.onDelete();
        }
    }

    public void setOnDeleteListener(OnDeleteListener listener){
        deleteListener = listener;
    }

    /**
     * 曲谱下架删除
     */
    public interface OnDeleteListener{
        void onDelete();
    }
}
