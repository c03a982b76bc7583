/*
 * Shows a course's live sessions as a horizontal strip, highlights the scheduled one and scrolls
 * to it. bindData creates a new LiveEntryListAdapter from the response's live list only on a first
 * bind or while the strip has no items. Later binds keep the existing adapter and whatever session
 * the user picked. Tapping a different session posts a TimeWindow event with the old and new ids,
 * moves the highlight and redraws the strip. Teacher and student responses are handled the same
 * way.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.manage.holder.TimeWindow;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_live_entry_list)
public class LiveEntryListVH extends BaseWaterfallViewHolder {

    private RecyclerView relLiveEntryList;
    private boolean isFirst;
    /**
     * Key under which the host passes the first-bind flag; bindData reads the same literal.
     */
    public static final String IS_FIRST = "isFirst";

    public LiveEntryListVH(View itemView) {
        super(itemView);
        relLiveEntryList = (RecyclerView) itemView.findViewById(R.id.rel_live_entry_list);
    }


    @Override
    public void bindData(int position, Object data, final Context context) {
        // Read from the holder's params on every bind, so the value stored at the end of a
        // previous bind is replaced here.
        isFirst = (boolean) getParam("isFirst");
        // Rebuilds when the host flags a first bind or the strip has no adapter or no items.
        // Otherwise the current adapter stays, so a tapped selection survives rebinding.
        if (isFirst|| relLiveEntryList.getAdapter() == null || relLiveEntryList.getAdapter().getItemCount() == 0) {
            if (data instanceof TeacherWaitLiveResponse) {
                TeacherWaitLiveResponse response = (TeacherWaitLiveResponse)data;
                // Finds the scheduled session's position. The last match wins and no match leaves
                // 0; ids 11, 12, 13 with schedule id 12 give index 1.
                int scheduleIndex = 0;

                for (int i = 0; i < response.getLiveList().size(); i++) {
                    if (response.getLiveList().get(i).getId().equals(response.getScheduleId())) {
                        scheduleIndex = i;
                    }
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The adapter starts with the schedule id as its selected, highlighted session.
                LiveEntryListAdapter lrLiveEntryControlAdapter = new LiveEntryListAdapter(context, response.getLiveList(), response.getScheduleId());

                relLiveEntryList.setLayoutManager(linearLayoutManager);
                relLiveEntryList.setAdapter(lrLiveEntryControlAdapter);
                // Animated scroll brings the scheduled session into view.
                relLiveEntryList.smoothScrollToPosition(scheduleIndex);
            } else if (data instanceof StudentWaitLiveResponse) {
                StudentWaitLiveResponse response = (StudentWaitLiveResponse)data;

                int scheduleIndex = 0;
                for (int i = 0; i < response.getLiveList().size(); i++) {
                    if (response.getLiveList().get(i).getId().equals(response.getScheduleId())) {
                        scheduleIndex = i;
                    }
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


                LiveEntryListAdapter lrLiveEntryControlAdapter = new LiveEntryListAdapter(context, response.getLiveList(), response.getScheduleId());
                relLiveEntryList.setLayoutManager(linearLayoutManager);
                relLiveEntryList.setAdapter(lrLiveEntryControlAdapter);
                relLiveEntryList.smoothScrollToPosition(scheduleIndex);
            }
            isFirst = false;
        }
    }


    /**
     * Static, so it holds no reference to the outer holder. It keeps the list it was given and a
     * selection that taps change.
     */
    private static class LiveEntryListAdapter extends RecyclerView.Adapter {

        private List<IdNamePair> items;
        private Context context;
        /**
         * Id of the highlighted session, initially the schedule id and updated by taps.
         */
        private long selectedId;

        public LiveEntryListAdapter(Context context, List<IdNamePair> items, long selectedId) {

            this.items = items;
            this.context = context;
            this.selectedId = selectedId;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private CornerRounded endMark;

            public ItemViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.tv_item_live_entry_text);
                endMark = (CornerRounded) itemView.findViewById(R.id.cr_item_live_entry_end_mark);

            }
        }


        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_entry_list, null, false));
        }

        /**
         * Sets the name, red for the selected id and gray for the others, the tap handler and the
         * end mark.
         */
        public void bindItem(ItemViewHolder holder, final int position) {

            holder.nameText.setText(items.get(position).getName());


            if (selectedId == items.get(position).getId()) {
                holder.nameText.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.redColor));
            } else {
                holder.nameText.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.gray));
            }

            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Taps on the selected session do nothing. Otherwise the event carries the old
                    // id and then the new one, such as 12 then 13, before selectedId changes.
                    // notifyDataSetChanged rebinds every item, so the old one turns gray and the
                    // new one red.
                    if (selectedId != items.get(position).getId()) {
                        EventBusUtils.post(new TimeWindow(selectedId, items.get(position).getId()));
                        selectedId = items.get(position).getId();
                        notifyDataSetChanged();
                    }
                }
            });

            // getIsEnd 1 shows the corner end mark; any other value hides it, which a recycled
            // item needs.
            if (items.get(position).getIsEnd() == 1) {
                holder.endMark.setVisibility(View.VISIBLE);
            } else {
                holder.endMark.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
         */
        @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            bindItem((ItemViewHolder)holder, position);
        }

    }
}
