/*
 * Shows a horizontal strip of music tracks inside one waterfall row. The constructor builds one
 * adapter and a horizontal layout manager per holder, and bindData hands the item's track list to
 * that adapter and attaches it. Tapping a cover opens one of two detail screens, chosen by the
 * track's file type. After either screen is opened, the click records an analytics path read from
 * this holder's params.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout named here is the same one HistoryMusicTrackViewHolder_Info returns by name.
 */
@TuoViewHolder(layoutId = R.layout.vh_history_music_track)
public class HistoryMusicTrackViewHolder extends BaseWaterfallViewHolder {
    private RecyclerView rvHistoryMusicList;
    private HistoryMusicListAdapter historyMusicListAdapter;
    /**
     * Written on each cover click from the "anaylyzeSourse" param, then passed straight to
     * AnalyticsManager.
     */
    private String analyseMsg;

    public HistoryMusicTrackViewHolder(View itemView) {
        super(itemView);
        rvHistoryMusicList = (RecyclerView) itemView.findViewById(com.beltetor.solo.host.R.id.rv_history_music_list);
        // Created once and reused on every bind; context is the field inherited from the base
        // holder.
        historyMusicListAdapter = new HistoryMusicListAdapter(context);
        LinearLayoutManager ms = new TuoLinearLayoutManager(context);
        // Horizontal orientation makes the tracks scroll sideways inside the vertical waterfall.
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        historyMusicListAdapter.notifyDataSetChanged();
        rvHistoryMusicList.setLayoutManager(ms);
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        MusicTrackPageDetailResponse musicTrackPageDetailResponse = (MusicTrackPageDetailResponse) item;
        // The adapter stores this list reference as is, so it must not be null, because
        // getItemCount calls size() on it.
        historyMusicListAdapter.setDataList(musicTrackPageDetailResponse.getMusicWaterfallResponseList());
        // Setting the adapter on each bind makes the RecyclerView query the new list again.
        rvHistoryMusicList.setAdapter(historyMusicListAdapter);
    }


    private class HistoryMusicListAdapter extends RecyclerView.Adapter {

        Context context;
        /**
         * Starts empty, so the count is 0 until the first bind supplies a list.
         */
        List<MusicTrackResponse> dataList = new ArrayList<>();

        public HistoryMusicListAdapter(Context context) {
            this.context = context;
        }

        public List<MusicTrackResponse> getDataList() {
            return dataList;
        }

        public void setDataList(List<MusicTrackResponse> list) {
            this.dataList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View musicItemView = layoutInflater.inflate(com.beltetor.solo.host.R.layout.item_history_music_track_list, null);
            return new HistoryMusicListViewHolder(musicItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HistoryMusicListViewHolder viewHolder = (HistoryMusicListViewHolder) holder;
            // A new listener replaces the old one on every bind and captures the position bound
            // now.
            viewHolder.sdvHistoryMusicCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // File type 11 routes to the picture detail page with only the music id. Any
                    // other value starts the intent built from the whole music info.
                    if (dataList.get(position).getMusicInfoResponse().getFileType() == 11) {
                        Router.buildPostcard("/tools/music_pic_detail")
                                .withLong("musicId", dataList.get(position).getMusicInfoResponse().getMusicId())
                                .navigation();
                    } else {
                        context.startActivity(IntentUtils.getMusicDetailIntent(context, dataList.get(position).getMusicInfoResponse()));
                    }
                    // The value comes from the outer holder's params and is normalized before it
                    // is recorded. It runs after navigation has been started.
                    analyseMsg = StringUtils2.normalizeString(params.get("anaylyzeSourse"));
                    AnalyticsManager.addPath(analyseMsg);
                }
            });
            FrescoImageUtil.load(viewHolder.sdvHistoryMusicCover, dataList.get(position).getMusicInfoResponse().getCoverPic());
            // The track title is written into the view held as tvHistoryMusicSinger.
            viewHolder.tvHistoryMusicSinger.setText(dataList.get(position).getMusicInfoResponse().getTitle());
        }


        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }


    /**
     * Caches the cover and text views of one strip item so binding skips view lookups.
     */
    private class HistoryMusicListViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sdvHistoryMusicCover;
        TextView tvHistoryMusicSinger;

        HistoryMusicListViewHolder(View itemView) {
            super(itemView);
            sdvHistoryMusicCover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_history_music_cover);
            tvHistoryMusicSinger = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_history_music_singer);
        }
    }
}
