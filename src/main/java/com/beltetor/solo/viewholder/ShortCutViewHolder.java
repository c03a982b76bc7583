/*
 * Shows a row of three small pictures and hands their creation, click and binding to a
 * CommonViewHolderHandler passed in the params under KEY_HANDLER. The constructor finds the three
 * SimpleDraweeViews and sets each picture's companion icon view as that picture's tag. It stores
 * the array as the item view's tag and sizes the pictures from the screen width. bindData applies
 * an optional backgroundColor param, then calls the handler's onCreate, sets a click listener and
 * calls the handler's bindData with all the params.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;

/**
 * 小图占位的ViewHolder
 * 作为item的容器，itemView的创建、点击和数据绑定交给参数中的CommonViewHolderHandler处理。
 */
@TuoViewHolder(layoutId = R.layout.vh_channel_short_cut)
public class ShortCutViewHolder extends BaseWaterfallViewHolder {
    /**
     * Param key under which callers supply the CommonViewHolderHandler.
     */
    public static final String KEY_HANDLER="key_handler";

    //点击事件处理
    private CommonViewHolderHandler commonViewHolderHandler;

    /**
     * The latest bound data, read by the click listener when a tap happens.
     */
    private Object mData;

    public ShortCutViewHolder(View itemView,final Context context) {
        super(itemView);
        itemView.setBackgroundResource(com.beltetor.solo.host.R.color.white);
        /*初始化子items控件*/
        view = new SimpleDraweeView[3];
        view[0] = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.pic1);
        view[0].setTag(itemView.findViewById(com.beltetor.solo.host.R.id.iv_postMoreFirstIcon));
        view[1] = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.pic2);
        view[1].setTag(itemView.findViewById(com.beltetor.solo.host.R.id.iv_postMoreSecondIcon));
        view[2] = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.pic3);
        view[2].setTag(itemView.findViewById(com.beltetor.solo.host.R.id.iv_postMoreThirdIcon));
        // Through this tag the handler can reach the three pictures, and through each picture's
        // own tag its icon.
        itemView.setTag(view);

        /*按屏幕宽度计算三张图片的尺寸*/
        int width= (DisplayUtils.getScreenWidth() -(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15)+ DisplayUtils.dp2px(5.0F))*2)/3;
        view[0].getLayoutParams().width=width;
        // This gives a 4:3 ratio with integer division, so 320 wide becomes 240 high.
        view[0].getLayoutParams().height=width*3/4;
        view[1].getLayoutParams().width=width;
        view[1].getLayoutParams().height=view[0].getLayoutParams().height;
        view[2].getLayoutParams().width=width;
        view[2].getLayoutParams().height=view[0].getLayoutParams().height;
    }

    private SimpleDraweeView[] view;
    @Override
    public void bindData(int position, Object data, final Context context) {
        this.mData = data;
        // The param is a color resource id resolved through getColorValue; without it the
        // background keeps its current color, which is white from the constructor.
        if(getParam("backgroundColor")!=null){
            itemView.setBackgroundColor(DisplayUtils.getColorValue((int)getParam("backgroundColor")));
        }
        if(getParam(KEY_HANDLER)
                !=null&&getParam(KEY_HANDLER) instanceof CommonViewHolderHandler ){
            // The handler is fetched on each bind, so onCreate runs and a new listener replaces
            // the old one every time the param is present.
            commonViewHolderHandler= (CommonViewHolderHandler) getParam(KEY_HANDLER);
            commonViewHolderHandler.onCreate(itemView,context);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonViewHolderHandler.onClick(itemView,mData,context);
                }
            });
        }
        // Binding is skipped if no handler was ever supplied; if the param is now absent, the
        // handler from an earlier bind is reused.
        if(commonViewHolderHandler!=null) {
            commonViewHolderHandler.bindData(position,itemView, mData, context, getParams());
        }
    }
}
