/*
 * Binds a refresh control whose icon spins while a Config says it is turning. Each bind starts or
 * clears the animation and hands the Config's click listener to the outer layout. The Config is
 * supplied by the caller.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_discover_refresh_column)
public class DiscoveryRefreshColumnVH extends BaseWaterfallViewHolder{
    private ImageView ivDiscoverColumnRef;
    private RelativeLayout rlDiscoveryRefresh;

    public DiscoveryRefreshColumnVH(View itemView) {
        super(itemView);
        ivDiscoverColumnRef = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_discover_column_ref);
        rlDiscoveryRefresh = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_discovery_refresh);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        Config config = (Config) data;
        // Every bind decides the spin state again, so a recycled holder never keeps a stale
        // animation.
        if (config.isTurn){
            startCirle();
        }else{
            stopCircle();
        }
        rlDiscoveryRefresh.setOnClickListener(config.onClickListener);
    }

    /**
     * The one-argument constructor leaves isTurn false, so the icon stays still.
     */
    public static class Config{
        private View.OnClickListener onClickListener;
        private boolean isTurn;

        public Config(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public Config(View.OnClickListener onClickListener, boolean isTurn) {
            this.onClickListener = onClickListener;
            this.isTurn = isTurn;
        }
    }

    /**
     * 开始周转
     */
    public void startCirle() {
        //加载动画
        Animation animation = AnimationUtils.loadAnimation(context,com.beltetor.solo.host.R.anim.circle_360);
        //动画的插值器　线性插值器
        animation.setInterpolator(new LinearInterpolator());
        //将动画添加到ImageView 中
        if (animation != null){
            ivDiscoverColumnRef.startAnimation(animation);
        }
    }

    /**
     * clearAnimation stops the rotation and drops the animation from the icon.
     */
    public void stopCircle(){
        ivDiscoverColumnRef.clearAnimation();
    }

}
