/*
 * Binds the header of the quick-know class block: its title, its icon and a refresh control.
 * Tapping refresh records the tap, spins the refresh icon once, and requests a different class for
 * the stored category id. A successful response is not applied here. Instead it is posted as a
 * QuickKnowClassEvent, so whatever subscribes to that event must rebuild the block.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.quick_know.analytics.QuickKnowTracker;
import com.beltetor.solo.quick_know.dto.QuickKnowClassEvent;
import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;
import com.beltetor.solo.quick_know.enterance.data.api.QuickKnowApi;
import com.beltetor.solo.rx.LoadingSubscriber;
import com.beltetor.solo.rx.ResultTransformer;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.vip.CategoryPreferences;

@TuoViewHolder(layoutId = R.layout.quick_know_vh_title)
public class QuickKnowTitleVH extends BaseWaterfallViewHolder {

    /***
     * title
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /***
     * icon
     */
    @BindView(R.id.sdv_tag)
    SimpleDraweeView sdvTag;

    /***
     * 刷新
     */
    @BindView(R.id.rl_refresh)
    RelativeLayout rlRefresh;

    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;

    private ObjectAnimator mRotation;

    public QuickKnowTitleVH(View view) {
        super(view);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Other data, null included, is ignored and leaves the previous binding in place.
        if (data == null || !(data instanceof QuickKnowTitleData)) {
            return;
        }
        QuickKnowTitleData classResponse = (QuickKnowTitleData) data;

        tvTitle.setText(NullDefaults.nullToEmpty(classResponse.getTitle()));

        // An empty icon clears the previous image.
        if (!TextUtils.isEmpty(classResponse.getIcon())) {
            FrescoImageUtil.load(sdvTag, classResponse.getIcon());
        } else {
            // Dropping the drawee controller clears the icon left over from an earlier bind.
            sdvTag.setController(null);
        }

        // Replaced on each bind; the handler reads no bound data, only the context passed in.
        rlRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /***
                 * 埋点
                 */
                QuickKnowTracker.trackRefresh(context);

                startAnimator();
            }
        });
    }

    /***
     * 更换小节课程
     */
    private void startAnimator() {
        // Built on the first tap and reused for later ones. One turn lasts 500 ms, however long
        // the request takes.
        if (mRotation == null) {
            mRotation = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f);
            mRotation.setDuration(500);
        }
        mRotation.start();

        // The compose step turns the TuoResult stream into a stream of the bare class response
        // that onNext receives. The subscription is not stored, so the request runs on even after
        // the holder is detached, and its result is still posted.
        RetrofitClient.getRetrofit()
                .create(QuickKnowApi.class)
                .getClassChange(CategoryPreferences.getCategoryId())
                .compose(new ResultTransformer<QuickKnowClassResponse>().<QuickKnowClassResponse>createTransformer())
                .subscribe(new LoadingSubscriber<QuickKnowClassResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped: after a failed change the shown block stays as it was,
                    // and nothing is shown to the user.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(QuickKnowClassResponse response) {
                        // Posts the response instead of updating this holder, which displays only
                        // the title and icon.
                        postClassEvent(response);
                    }

                    private void postClassEvent(QuickKnowClassResponse response) {
                        EventBusUtils.post(new QuickKnowClassEvent(response));
                    }
                });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface QuickKnowTitleData {

        String getTitle();

        String getIcon();
    }
}
