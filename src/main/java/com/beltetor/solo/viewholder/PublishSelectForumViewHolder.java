/*
 * Renders one selectable forum as a fixed-height, centered TextView chip. The TextView is the item
 * view and is styled in code in the constructor. bindData sets the forum name, fetches the
 * "itemClick" listener from the holder params, and paints the selected or unselected style from
 * the forum's isSelected flag. On tap the view is tagged with the bound forum, repainted and
 * handed to that listener.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolderWithView(view = TextView.class)
public class PublishSelectForumViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener{

    private ContentTypeForumResponse forumResponse;

    private TextView textView;

    private View.OnClickListener onForumClickedListener;

    /**
     * Static, so it is worked out once when the class loads: sp_12 on screens wider than 1000px
     * and sp_10 otherwise.
     */
    public static int textSizeResId = DisplayUtils.getScreenWidth() > 1000 ? R.dimen.sp_12 : R.dimen.sp_10;


    public PublishSelectForumViewHolder(View itemView,Context context) {
        super(itemView);

        textView = (TextView) itemView;

        textView.setOnClickListener(this);

        textView.getLayoutParams().height = DisplayUtils.getDimensionPx(R.dimen.dp_45);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(2);
        int padding = DisplayUtils.getDimensionPx(R.dimen.dp_5);
        textView.setPadding(padding, 0, padding, 0);
        // Uses pixel units because getDimensionPx has already converted the dimension.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimensionPx(textSizeResId));
        textView.setTextColor(DisplayUtils.getColorValue(R.color.primaryTextColor));
        // Every bind replaces this background through renderBackground.
        textView.setBackgroundResource(R.drawable.search_hot_keyword_bg);
    }

    @Override
    public void bindData(int itemPosition, Object data, Context context) {
        final ContentTypeForumResponse forum = (ContentTypeForumResponse) data;
        forumResponse = forum;

        textView.setText(forum.getForum().getName());
        // The "itemClick" param must be set before a tap, because onClick calls this listener
        // without a null check.
        onForumClickedListener = (View.OnClickListener) getParam("itemClick");

        renderBackground(forum);
    }

    /**
     * Text color and background always change together, so the two states never mix.
     */
    private void renderBackground(ContentTypeForumResponse forum) {
        if(forum.isSelected()){
            textView.setTextColor(DisplayUtils.getColorValue(R.color.priceColor));
            textView.setBackgroundResource(R.drawable.publish_select_forum_selected_bg);
        }else {
            textView.setTextColor(DisplayUtils.getColorValue(R.color.primaryTextColor));
            textView.setBackgroundResource(R.drawable.publish_select_forum_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the only way the forum reaches the shared listener, so it is set before the
        // call.
        v.setTag(forumResponse);
        // Repaints from the forum's current isSelected value before the listener runs.
        renderBackground(forumResponse);
        onForumClickedListener.onClick(v);
    }
}
