/*
 * Shows a single image cell whose click and bind behavior is handed to a CommonViewHolderHandler
 * that callers store as a holder parameter under KEY_HANDLER. The constructor fixes a white
 * background, a placeholder color and a wrap-content height. On each bind the handler is looked
 * up, the click is wired to it with the current data, and the handler then does its own binding
 * with the item view and all holder parameters. This holder never sets an image itself, so without
 * a handler only the placeholder styling shows.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;

/**
 * 这个是专门放只有图片内容的Cell的ViewHolder
 */
@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class OnlyPicViewHolder extends BaseWaterfallViewHolder {

    /**
     * Parameter key under which the handler is stored; bindData reads it through getParam.
     */
    public static final String KEY_HANDLER = "key_handler";

    private SimpleDraweeView pic;

    /**
     * Last handler found. Because it is kept in a field, later binds still forward to it even when
     * the parameter lookup returns nothing.
     */
    protected CommonViewHolderHandler commonViewHolderHandler;

    public OnlyPicViewHolder(View itemView, Context context) {
        super(itemView);
        pic = (SimpleDraweeView) itemView;
        pic.setBackgroundResource(R.color.white);
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        pic.setHierarchy(builder.setPlaceholderImage(context.getResources().getDrawable(R.color.d1)).build());
        ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
        // Height is forced to wrap content so the row sizes to what it holds rather than to the
        // inflated height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        pic.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The handler is re-read on every bind and the click listener replaced, so a click always
        // reports the data of the current binding. onCreate also runs on every bind that finds a
        // handler, not just the first one.
        if (getParam(KEY_HANDLER) != null && getParam(KEY_HANDLER) instanceof CommonViewHolderHandler) {
            final CommonViewHolderHandler handler = (CommonViewHolderHandler) getParam(KEY_HANDLER);
            this.commonViewHolderHandler = handler;
            pic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    handler.onClick(view, data, context);
                }
            });
            handler.onCreate(itemView, context);
        }
        if (commonViewHolderHandler != null) {
            commonViewHolderHandler.bindData(position, itemView, data, context, getParams());
        }

    }
}
