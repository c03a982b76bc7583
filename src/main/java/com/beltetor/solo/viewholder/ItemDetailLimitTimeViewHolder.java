/*
 * Shows a countdown in a 45dp-high row for a time-limited promotion. Before the start it counts
 * down to the start, during the sale it counts down to the end, and afterwards it shows a
 * sale-over text and stops the widget. A "timeDiff" parameter read through getParam shifts the
 * local clock before the remaining times are computed.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemPromotionResponse;
import com.beltetor.solo.selfwidget.Anticlockwise;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_detail_limittime)
public class ItemDetailLimitTimeViewHolder extends BaseWaterfallViewHolder {

    private Anticlockwise anticlockwise;
    /**
     * This is a clock offset in milliseconds that is subtracted from both remaining times; it
     * keeps its previous value when no parameter is set.
     */
    private Long timeDiff = 0L;

    public ItemDetailLimitTimeViewHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(45.0F)));
        anticlockwise = (Anticlockwise) itemView.findViewById(com.beltetor.solo.host.R.id.itemChron);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        Object timeDiffObj = getParam("timeDiff");
        if (timeDiffObj != null) {
            // Parsing the string form accepts both numeric objects and numeric strings; a
            // non-numeric value throws NumberFormatException.
            timeDiff = Long.parseLong(String.valueOf(timeDiffObj));
        }

        ItemPromotionResponse promotionResponse = (ItemPromotionResponse) data;
        // Example: with a start at 10:00:00, a local clock at 09:59:00 and timeDiff 5000, this
        // gives 60000 - 5000 = 55000 ms until the start.
        Long timeDiffUp = promotionResponse.getStartTime().getTime() - System.currentTimeMillis() - timeDiff;
        Long timeDiffDown = promotionResponse.getEndTime().getTime() - System.currentTimeMillis() - timeDiff;
        // The start is checked first, so a sale that has not begun shows the time to its start
        // rather than to its end.
        if (timeDiffUp > 0) {
            anticlockwise.initTime(timeDiffUp);
        } else if (timeDiffDown > 0) {
            anticlockwise.initTime(timeDiffDown);
        } else {
            anticlockwise.setText(com.beltetor.solo.host.R.string.itemSaleOver);
            anticlockwise.stop();
            return;
        }
        anticlockwise.start();
    }
}
