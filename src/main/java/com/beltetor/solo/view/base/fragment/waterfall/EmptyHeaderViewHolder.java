/*
 * Blank, transparent header row whose height comes from a RecyclerViewEmptyHeader. When the header
 * carries a target view, every touch on the row is passed on to that view, so whatever sits
 * visually behind the blank space still gets the gestures.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetor.solo.dto.RecyclerViewEmptyHeader;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = FrameLayout.class)
public class EmptyHeaderViewHolder extends BaseWaterfallViewHolder {

    public EmptyHeaderViewHolder(final View view, Context context) {
        super(view);
        view.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final RecyclerViewEmptyHeader header = ((RecyclerViewEmptyHeader) data);

        // A newly built FrameLayout may have no layout params yet, so full-width params are
        // created. Otherwise only the height is changed.
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, header.height));
        } else {
            itemView.getLayoutParams().height = header.height;
        }
        itemView.setPadding(0, header.height, 0, 0);
        if (header.targetView != null) {
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true marks each event as handled by this listener, so the row's
                    // own onTouchEvent is not called.
                    header.targetView.dispatchTouchEvent(event);
                    return true;
                }
            });
        }
    }

    /**
     * Reads the header height from the data alone, with no holder instance needed.
     */
    public static int getHeight(RecyclerViewEmptyHeader data) {
        return data.height;
    }
}
