/*
 * Shows a score's cover image as a tappable tile, with an optional page-count badge and, for
 * unavailable scores, an overlay and a delete icon. bindData stores the ids and flags that onClick
 * reads later, so it must run before a tap does anything meaningful. The widget itself is the
 * single click listener for both the tile and the delete icon, and onClick tells the two apart by
 * the view it receives. Deletion is handed to an OnDeleteListener supplied by the owner.
 */
package com.beltetor.solo.plugin.score.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.discover.Html5Activity;

public class MusicScoreWidget extends RelativeLayout implements View.OnClickListener {

    private SimpleDraweeView sdvSrc;
    private ImageView ivDel;
    private TextView tvCount;
    private View vInvali;
    private Context mContext;
    /**
     * Marks the score as unavailable. It is set by bindData or setInvali and decides whether a tap
     * navigates or shows the toast or delete path.
     */
    private boolean isInvali = false;
    private boolean isPicScore = false;
    private long mMusicId;
    private String youPuMeId;
    private String name;

    public MusicScoreWidget(Context context) {
        this(context, null);
    }

    public MusicScoreWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicScoreWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOnClickListener(this);
        // Inflating with this widget as root attaches the layout's views directly under it, which
        // is why vInvali can be looked up on the widget itself.
        View vRoot = LayoutInflater.from(mContext).inflate(R.layout.v_music_score_layout, this);
        sdvSrc = (SimpleDraweeView) vRoot.findViewById(R.id.sdv_src);
        tvCount = (TextView) vRoot.findViewById(R.id.tv_count);
        ivDel = (ImageView) vRoot.findViewById(R.id.iv_del);
        ivDel.setOnClickListener(this);
        vInvali = findViewById(R.id.v_invali);

    }

    /**
     * Each call sets the visibility of the overlay, delete icon and badge again, so a reused
     * widget keeps nothing from its previous score. The cover is only reloaded when imgUrl is
     * non-null. For picNum 3 the badge reads "3图", and for 0 or 1 it is hidden.
     */
    public void bindData(boolean isInvali, boolean isPicSocre, long musicId, String imgUrl, int picNum, String youPuMeId, String name) {
        this.mMusicId = musicId;
        this.isInvali = isInvali;
        this.isPicScore = isPicSocre;
        this.youPuMeId = youPuMeId;
        this.name = name;
        if (isInvali) {
            this.ivDel.setVisibility(VISIBLE);
            this.vInvali.setVisibility(VISIBLE);
        } else {
            this.ivDel.setVisibility(GONE);
            this.vInvali.setVisibility(GONE);
        }
        if (imgUrl != null) {
            FrescoImageUtil.loadImage(sdvSrc, imgUrl, "?imageView2/2/w/160/q/100");
        }
        if (picNum > 1) {
            tvCount.setText(picNum + "图");
            tvCount.setVisibility(VISIBLE);
        } else {
            tvCount.setVisibility(GONE);
        }
    }

    public boolean isInvali() {
        return isInvali;
    }

    public void setInvali(boolean invali) {
        isInvali = invali;
    }


    @Override
    public void onClick(View v) {
        // This check runs first, so a non-empty youPuMeId opens the H5 detail page titled with the
        // score name, even for an invalid score or a tap on the delete icon.
        if (StringUtils2.isNotEmpty(youPuMeId)) {
            String url = ApiUrlBuilder.getYouPuMeH5DetailUrl(getContext(), youPuMeId);
            Html5Activity.startH5(url, name);
            return;
        }
        if (!isInvali) {
            if (isPicScore) {
                Router.buildPostcard("/tools/music_pic_detail").withLong("musicId", mMusicId).navigation();
            } else {
                getContext().startActivity(IntentUtils.getMusicDetailIntentById(getContext(), mMusicId));
            }
        } else {
            // Only a tap on the delete icon deletes, and only when a listener is set. A tap
            // anywhere else on an invalid tile shows a fixed toast.
            if (ivDel == v) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.delete();
                }
            } else {
                ToastHelper.showToast(mContext, "应版权方要求，该曲谱暂时下架！");
            }
        }
    }


    public interface OnDeleteListener {
        void delete();
    }

    private OnDeleteListener mOnDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }
}
