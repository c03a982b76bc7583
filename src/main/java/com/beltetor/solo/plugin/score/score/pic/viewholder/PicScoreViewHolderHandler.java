/*
 * Binds one picture of a score into a SimpleDraweeView and opens a full-screen image viewer when
 * it is tapped. bindData stores the item and the shared list of picture paths, finds this
 * picture's index, and sizes the row to the screen width at the picture's aspect ratio. onClick
 * then reuses the paths and index saved by the latest bindData call. So one handler instance holds
 * the state of whatever row it last bound.
 */
package com.beltetor.solo.plugin.score.score.pic.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;
import com.beltetor.solo.vip.dto.MusicContentResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class PicScoreViewHolderHandler implements CommonViewHolderHandler {

    /**
     * The item from the most recent bind, used to look up its content path and proportions.
     */
    private MusicContentResponse postsContentResponse;
    /**
     * Index of the bound picture within picPaths. If the path is not found, it keeps its previous
     * value, which starts at 0.
     */
    protected int currentPicPosition;
    /**
     * The full picture list from the bind params. It is shared by all rows, so the viewer can page
     * through every picture.
     */
    protected ArrayList<String> picPaths;

    @Override
    public void onCreate(View viewHolderView, Context mContext) {
        SimpleDraweeView draweeView = (SimpleDraweeView) viewHolderView;
        draweeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onClick(View viewHolderView, Object item, Context mContext) {
        // Passes the landscape flag so the viewer can open in the same orientation as the calling
        // screen.
        mContext.startActivity(IntentUtils.getImageViewerFullIntent(mContext, picPaths, currentPicPosition, false, isLandscape(mContext)));
    }

    @Override
    public void bindData(int position, View viewHolderView, Object item, Context mContext, HashMap<String, Object> params) {
        this.postsContentResponse = (MusicContentResponse) item;
        picPaths = (ArrayList<String>) params.get("picturePath");
        // The first path that equals this item's content path sets the index. An empty or null
        // content path never matches.
        for (int i = 0; i < picPaths.size(); i++) {
            if (StringUtils2.isNotEmpty(postsContentResponse.getContentPath())) {
                if (postsContentResponse.getContentPath().equals(picPaths.get(i))) {
                    currentPicPosition = i;
                    break;
                }
            }
        }
        // Expects at least two entries, width then height. A zero in either one keeps the ratio at
        // 1, which gives a square row.
        int[] size = postsContentResponse.getProportionArray();
        float ratio = 1.0F;
        if (size[0] != 0 && size[1] != 0) {
            ratio = ((float) size[0]) * 1.0F / ((float) size[1]);
        }
        // For example, proportions 1080 by 1920 give a ratio of 0.5625, so on a 1080 px wide
        // screen the row height becomes 1080 / 0.5625 = 1920 px.
        int width = getScreenWidth();
        int height = (int) ((float) width / ratio);
        ((RecyclerView.LayoutParams) viewHolderView.getLayoutParams()).height = height;
        // Height is set even without a path. The thumbnail is requested at the computed size so
        // its decoded size matches the row.
        if (postsContentResponse.getContentPath() != null) {
            FrescoImageUtil.loadThumbnailDefault((SimpleDraweeView) viewHolderView, postsContentResponse.getContentPath(), width, height);
        }
    }

    /**
     * Only an Activity whose requested orientation is exactly landscape counts. Any other context,
     * or a sensor or reverse landscape request, yields false.
     */
    protected boolean isLandscape(Context context) {
        return context instanceof Activity && ((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Reads the full display width from the application's window manager, so the row width does
     * not depend on the parent's padding.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) AppActivityTracker.getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels;
    }
}
