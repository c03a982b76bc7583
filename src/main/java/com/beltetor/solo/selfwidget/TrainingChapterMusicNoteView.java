/*
 * Wraps an inflated layout that holds a vertical RecyclerView of music-note items and a
 * full-screen toggle image. The constructor inflates the layout, binds ScorePicAdapter to an
 * internal list, and adds a 10 dp divider that is hidden after the last item. setData replaces
 * that list's contents and notifies the adapter. Callers embed getView() in their own layout and
 * attach their own handling to the view returned by getFullScreenToggle().
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetor.solo.dto.TrainingMusicNoteResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TrainingChapterMusicNoteView {
    private RelativeLayout rl_trainingChapterMusicNoteView;
    private RecyclerView recyclerView;
    private ScorePicAdapter mAdapter;
    /**
     * Backing list handed to the adapter at construction. setData refills it in place and then
     * notifies the adapter.
     */
    private ArrayList<TrainingMusicNoteResponse> musicNoteResources;
    private ImageView viewToggle;//控制菜单是否全屏显示

    public TrainingChapterMusicNoteView(Activity context) {
        rl_trainingChapterMusicNoteView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.training_chapter_musicnote_fr, null, false);
        recyclerView = (RecyclerView) rl_trainingChapterMusicNoteView.findViewById(R.id.rv_trainingChapterMusicNote);
        musicNoteResources = new ArrayList<>();
        mAdapter = new ScorePicAdapter(musicNoteResources);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.dp_10)
                .setOrientation(1)
                .colorResId(R.color.color_1)
                .hideLastDivider()
                .build());
        recyclerView.setAdapter(mAdapter);

        viewToggle = (ImageView) rl_trainingChapterMusicNoteView.findViewById(R.id.iv_trainingChapterMusicNoteFullScreen);
        // Starts unselected, which is the non-full-screen state.
        viewToggle.setSelected(false);
    }

    public View getView() {
        return rl_trainingChapterMusicNoteView;
    }

    public void setData(List<TrainingMusicNoteResponse> trainingMusicNoteResponses){
        musicNoteResources.clear();
        // The argument must not be null, because addAll throws on null.
        musicNoteResources.addAll(trainingMusicNoteResponses);
        mAdapter.notifyDataSetChanged();
    }

    public View getFullScreenToggle() {
        return viewToggle;
    }
}
