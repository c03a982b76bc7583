/*
 * Shows a single emoji-capable text cell whose click and bind behavior is handed to a
 * CommonViewHolderHandler stored as a holder parameter under KEY_HANDLER. The constructor sets a
 * white background and a wrap-content height. Each bind can first recolor the background from an
 * optional "backgroundColor" parameter, then wires the click to the handler and lets the handler
 * bind the item with all holder parameters. The holder never sets text itself, so the handler does
 * that.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;

@TuoViewHolderWithView(view = EmojiconTextView.class)
public class OnlyTextViewHolder extends BaseWaterfallViewHolder {

    public static final String KEY_HANDLER = "key_handler";

    private EmojiconTextView textView;

    /**
     * Kept between binds, so forwarding continues even if a later lookup finds no handler.
     */
    private CommonViewHolderHandler commonViewHolderHandler;

    public OnlyTextViewHolder(View itemView) {
        super(itemView);
        textView = (EmojiconTextView) itemView;
        textView.setBackgroundResource(R.color.white);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The parameter must be an Integer color resource id for getColorValue. Once applied it
        // stays in place for later binds, because nothing restores the white background.
        if (getParam("backgroundColor") != null) {
            itemView.setBackgroundColor(DisplayUtils.getColorValue((Integer) getParam("backgroundColor")));
        }
        // The listener is replaced on each bind so clicks report the current data. onCreate runs
        // again on every bind that finds a handler.
        if (getParam(KEY_HANDLER) != null && getParam(KEY_HANDLER) instanceof CommonViewHolderHandler) {
            final CommonViewHolderHandler handler = (CommonViewHolderHandler) getParam(KEY_HANDLER);
            this.commonViewHolderHandler = handler;
            textView.setOnClickListener(new View.OnClickListener() {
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
