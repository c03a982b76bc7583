/*
 * Fills a horizontal row with menu entrances from a list of MenuDO: one EntranceView per entry,
 * and each view opens its menu target when tapped. The row is a plain LinearLayout that the
 * annotation asks for. The constructor sizes it once, and each bind rebuilds it from scratch.
 */
package com.beltetor.solo.view.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.main.view.EntranceView;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.List;

@TuoViewHolderWithView(
        view = LinearLayout.class
)
public class MainpageEntranceViewholder extends BaseWaterfallViewHolder {

    private LinearLayout mLayout;

    public MainpageEntranceViewholder(final View itemView) {
        super(itemView);
        mLayout = (LinearLayout) itemView;
        // Height and bottom padding come from dimension resources and are set only once; the view
        // must already have layout params here, or reading height would fail.
        mLayout.getLayoutParams().height = DisplayUtils.getDimensionPx(R.dimen.dp_100);
        mLayout.setPadding(0, 0, 0, DisplayUtils.getDimensionPx(R.dimen.dp_15));
    }

    @Override
    public void bindData(int currPosition, Object item, final Context context) {
        @SuppressWarnings("unchecked")
        final List<MenuDO> data = (List<MenuDO>) item;
        // Removing the old children first stops a recycled row from piling up entrances from
        // earlier binds; an empty list leaves the row empty.
        if (mLayout != null) {
            mLayout.removeAllViews();
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            EntranceView entranceView = new EntranceView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A weight of 1 on every child shares the row's spare width evenly among the entries,
            // however many the list holds.
            layoutParams.weight = 1;
            mLayout.addView(entranceView.rootView, layoutParams);
            final MenuDO menu = data.get(i);
            entranceView.bind(menu);
            entranceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null intent from IntentUtils means the tap is ignored.
                    Intent intent = IntentUtils.getMenuIntent(context, menu);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
