/*
 * Shows a horizontal strip of training preview covers inside one row of a waterfall list. The row
 * holder owns a list copy that both bindData and the inner adapter read: bindData replaces its
 * contents when the bound list differs, then tells the adapter to redraw. Each cover loads its
 * remote image and shows a right-side arrow except on the last item. On click it records a
 * statistics event and posts a FeedBackEvent carrying the tapped index.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingPreviewResponse;
import com.beltetor.solo.event.FeedBackEvent;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import java.util.ArrayList;

/**
 * 训练计划详情的预览
 */
@TuoViewHolder(layoutId = R.layout.vh_only_reclyclerview)
public class TrainingScrollPreviewVH extends WaterfallViewHolder2 {
    private RecyclerView recyclerView;
    private PreviewAdapter adapter;
    private Context ctx;
    /**
     * Backing list for the adapter. It stays the same instance for the holder's lifetime, so a
     * content change needs only a notify, never a new adapter.
     */
    private ArrayList<TrainingPreviewResponse> previewList;

    public TrainingScrollPreviewVH(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;

        int padding = ScreenUtils.dp2px(10);
        int itemHeight = ScreenUtils.dp2px(95);
        itemView.setBackgroundColor(ctx.getResources().getColor(R.color.white));
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);

        // The strip height is forced to 95dp whatever the layout file says, with 10dp padding on
        // every side.
        recyclerView.getLayoutParams().height = itemHeight;
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.ctx, LinearLayoutManager.HORIZONTAL, false));

        previewList = new ArrayList<>();
        adapter = new PreviewAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(final int position, Object obj, Context ctx) {
        // ArrayList.equals compares element by element, so rebinding equal content skips clearing
        // and redrawing. obj must be an ArrayList of TrainingPreviewResponse or the cast throws.
        if (!previewList.equals(obj)) {
            previewList.clear();
            previewList.addAll((ArrayList<TrainingPreviewResponse>) obj);
            adapter.notifyDataSetChanged();
        }
    }

    public class PreviewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv_preview;
        private ImageView iv_right;


        public PreviewHolder(View itemView) {
            super(itemView);
            sdv_preview = (SimpleDraweeView) itemView.findViewById(R.id.sdv_preview);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
        }
    }

    private class PreviewAdapter extends RecyclerView.Adapter<PreviewHolder> {

        @Override
        public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout params declared on the item's root are not
            // applied.
            View view = LayoutInflater.from(ctx).inflate(R.layout.vh_training_preview_item, null);
            return new PreviewHolder(view);
        }

        @Override
        public void onBindViewHolder(PreviewHolder holder, final int position) {
            // The arrow between covers is hidden only after the last cover: for 4 covers,
            // positions 0 to 2 show it and 3 hides it.
            if (position == previewList.size() - 1) {
                holder.iv_right.setVisibility(View.GONE);
            } else {
                holder.iv_right.setVisibility(View.VISIBLE);
            }
            ImageLoader.load(holder.sdv_preview, previewList.get(position).getRemoteCoverPath(), "?imageView2/1/w/160");
            holder.sdv_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The statistics label joins the item's Umeng parameters and its name with no
                    // separator.
                    StatisticsUtils.onEvent(ctx, 69, "previewLessonName", previewList.get(position).getUmengParams() + previewList.get(position).getName());

                    // Listeners receive the tapped cover's adapter index.
                    EventBusUtils.post(new FeedBackEvent(3, position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return previewList.size();
        }
    }
}
