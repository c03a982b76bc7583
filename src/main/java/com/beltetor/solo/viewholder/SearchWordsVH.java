/*
 * Lays out suggested search words as a four-column grid of buttons nested inside one item.
 * bindData copies the strings into mData, which the inner RecommendAdapter reads. It then sizes
 * the inner RecyclerView to fit every row and refreshes the adapter. Each button tap posts its
 * word as a StringPayloadEvent on the default EventBus.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.event.StringPayloadEvent;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_only_reclyclerview)
public class SearchWordsVH extends BaseWaterfallViewHolder {

    private RecyclerView recyclerView;
    private Context ctx;
    private RecommendAdapter recommendAdapter;
    private ArrayList<String> mData;
    /**
     * Pixel gap between grid cells, read from the dp_5 dimension.
     */
    private int dp5;

    public SearchWordsVH(View itemView, Context context) {
        super(itemView);
        ctx = context;
        dp5 = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_5);
        recyclerView = (RecyclerView) itemView.findViewById(com.beltetor.solo.host.R.id.recyclerView);
        recyclerView.setLayoutManager(new TuoGridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(context).size(dp5).build());
        recommendAdapter = new RecommendAdapter();
        mData = new ArrayList<>();
        recyclerView.setAdapter(recommendAdapter);
    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        // Clearing and refilling keeps the same list object that RecommendAdapter reads, so the
        // adapter sees the new words after notifyDataSetChanged.
        mData.clear();
        ArrayList<String> list = (ArrayList<String>) dataItem;
        mData.addAll(list);

        int h = DisplayUtils.dp2px(58);
        // The row count is the list size divided by 4, rounded up. For 9 words, 9 / 4 gives 2 and
        // the remainder of 1 adds a row, so the height is 3 × 58dp. An empty list gives a height
        // of 0.
        int line = list.size() / 4;

        if (list.size() % 4 > 0) {
            line++;
        }
        // The height is fixed to exactly that many 58dp rows; it is set before the adapter
        // refresh.
        recyclerView.getLayoutParams().height = h * line;

        recommendAdapter.notifyDataSetChanged();
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        private Button btn;

        public RecommendHolder(View itemView) {
            super(itemView);
            btn = (Button) itemView.findViewById(com.beltetor.solo.host.R.id.btn_search_name_only);

        }

    }


    private class RecommendAdapter extends RecyclerView.Adapter<RecommendHolder> {

        @Override
        public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell reuses SearchNameOnlyVH's single-button layout. Inflating with a null
            // parent means the layout root's own layout parameters are not applied.
            return new RecommendHolder(LayoutInflater.from(ctx).inflate(com.beltetor.solo.host.R.layout.vh_goods_search_name_only, null, false));
        }

        @Override
        public void onBindViewHolder(final RecommendHolder holder, int position) {

            holder.btn.setText(mData.get(position));
            // A new listener is set on each bind and reads the button's text at tap time, so a
            // recycled cell posts its current word.
            holder.btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new StringPayloadEvent(holder.btn.getText().toString()));
                }
            });

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
