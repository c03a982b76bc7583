/*
 * A RecyclerView adapter showing one score image for each TrainingMusicNoteResponse in the list
 * given to its constructor. Each row inflates recycler_view_score and loads its SimpleDraweeView
 * through FrescoImageUtil. It uses the remote location and falls back to the local location when
 * the remote one is empty. The constructor keeps the list reference, so the item count follows
 * that list.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TrainingMusicNoteResponse;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class ScorePicAdapter extends RecyclerView.Adapter<ScorePicAdapter.ViewHolder> {

    private ArrayList<TrainingMusicNoteResponse> musicNoteResourceList;

    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the context from the parent each time a holder is created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_score, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainingMusicNoteResponse musicNoteResource = musicNoteResourceList.get(position);
        // An empty remote location falls back to the local one.
        if (StringUtils2.isEmpty(musicNoteResource.getRemoteLocation())) {
            FrescoImageUtil.load(holder.iv_score, musicNoteResource.getLocation());
        } else {
            FrescoImageUtil.load(holder.iv_score, musicNoteResource.getRemoteLocation());
        }
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the list held since construction.
        return musicNoteResourceList.size();
    }

    public ScorePicAdapter(ArrayList<TrainingMusicNoteResponse> musicNoteResourceList) {
        this.musicNoteResourceList = musicNoteResourceList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView iv_score;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks the image view up once per holder, so binding doesn't search the view tree.
            iv_score = (SimpleDraweeView) itemView.findViewById(R.id.iv_score);
        }
    }

}
