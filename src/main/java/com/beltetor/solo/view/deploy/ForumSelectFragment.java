/*
 * A list fragment that shows forum sets. Each set becomes a label row and a forum row, plus a
 * split line when the assembler's isFirst flag is false. The refresh header may show only when the
 * list is scrolled to its top. A click listener can be stored for use by the rows.
 */
package com.beltetor.solo.view.deploy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.DeploySelectForumLabelViewHolder;
import com.beltetor.solo.viewholder.FlowPublicSelectForumViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class ForumSelectFragment extends WaterfallListFragment {


    private GridLayoutManager gridLayoutManager;

    /**
     * The listener stays null until setOnForumClicked is called. It must be set before the rows
     * need it.
     */
    private View.OnClickListener onForumClicked;

    public void setOnForumClicked(View.OnClickListener onForumClicked) {
        this.onForumClicked = onForumClicked;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {

            @Override
            public void assembly(Object o, ArrayList<WaterfallItem> dataList, boolean isFirst, boolean showEmpty) {
                // Each object passed in must be a ContentTypeForumSetResponse. The label row and
                // the forum row share the same object.
                dataList.add(new WaterfallItem(DeploySelectForumLabelViewHolder.class, (ContentTypeForumSetResponse) o));
                dataList.add(new WaterfallItem(FlowPublicSelectForumViewHolder.class, (ContentTypeForumSetResponse) o));
                // A call with isFirst true adds two items, and any other call adds three, with the
                // split line after that set's rows.
                if (!isFirst) {
                    dataList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config()));

                }
            }

        };
    }


    @Override
    public boolean canShowRefreshHeader() {
        // The method returns true for an empty list. It also returns true when the first attached
        // child is adapter position 0 and its top is not above the top padding. If the list is
        // scrolled even one pixel past that, the top falls below the padding and it returns false.
        return recyclerView.getChildCount() == 0 ||
                (recyclerView.getChildCount() > 0
                        && (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0)
                        && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop());

    }

}
