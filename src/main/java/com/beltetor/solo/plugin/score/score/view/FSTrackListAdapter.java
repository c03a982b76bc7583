/*
 * A RecyclerView adapter that gives each track of a FingerScoreView a row with a name, a solo box,
 * a mute box, a volume slider and a radio button for the displayed track. Every control reads its
 * state from the track and the score view at bind time and writes changes straight back to the
 * score view. The selected track index is kept in the adapter, and the radio buttons of bound rows
 * are collected so that a new selection unchecks the others. The mute box and the slider are kept
 * in step: a zero volume shows as muted, and muting moves the slider to 0.
 */
package com.beltetor.solo.plugin.score.score.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltetor.solo.plugin.score.R;

import java.util.ArrayList;
import java.util.List;

import beltetor.solo.score.FingerScoreView;
import beltetor.solo.score.android.model.track.TrackItem;

public class FSTrackListAdapter extends RecyclerView.Adapter<FSTrackListAdapter.ViewHolder> {

    private Context context;
    private List<TrackItem> trackList;
    private FingerScoreView scoreView;
    /**
     * Index of the track shown in the score. It starts at 0, so the first row's radio button is
     * checked until the user picks another.
     */
    private int selectTrack = 0;
    /**
     * Filled during binding and walked on selection to uncheck every known radio button before the
     * tapped one is checked.
     */
    List<RadioButton> trackButtonList = new ArrayList<>();

    public FSTrackListAdapter(Context context, List<TrackItem> trackList, FingerScoreView scoreView) {
        this.context = context;
        this.trackList = trackList;
        this.scoreView = scoreView;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root's layout attributes are not resolved
        // against the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.track_list_item, null, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.tbTrackSolo.setTag(position);
        holder.sbVolume.setTag(position);
        holder.fsTrackSoundControl.setTag(position);
        holder.tvTrackName.setTag(position);
        holder.iconFsRbTrackTrackShow.setTag(position);


        // One listener per bind serves all clickable controls. It tells them apart by identity and
        // uses the position captured for this bind.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            @SuppressLint("InvalidR2Usage")
            public void onClick(View v) {
                if (v == holder.tvTrackName) {
                    //show the selected track
                    for (RadioButton button : trackButtonList) {
                        button.setChecked(false);
                    }
                    holder.iconFsRbTrackTrackShow.setChecked(true);
                    scoreView.selectTrack(trackList.get(position).getTrack());
                    selectTrack = position;
                } else if (v == holder.tbTrackSolo) {
                    //set solo
                    scoreView.setTrackSolo(trackList.get(position).getTrack());
                } else if (v == holder.fsTrackSoundControl) {
                    // Unmuting calls setTrackMute on the muted track, then puts the slider back to
                    // the track's stored volume.
                    if (trackList.get(position).getTrack().isMuted()) {
                        scoreView.setTrackMute(trackList.get(position).getTrack());
                        holder.sbVolume.setProgress(scoreView.getTrackVolume(trackList.get(position).getTrack()));
                    } else {
                        int volume = scoreView.getTrackVolume(trackList.get(position).getTrack());
                        // A track already at volume 0 is left alone. There is nothing to save, and
                        // the box already shows it as silent.
                        if (volume != 0) {
                            // setProgress(0) fires the slider listener, which writes volume 0 to
                            // the track. The next line writes the saved volume back so that
                            // unmuting can restore it.
                            holder.sbVolume.setProgress(0);
                            scoreView.setTrackVolume(trackList.get(position).getTrack(), volume);
                            scoreView.setTrackMute(trackList.get(position).getTrack());
                        }
                    }
                } else if (v == holder.iconFsRbTrackTrackShow) {
                    //单选 选择第几个显示轨道
                    for (RadioButton button : trackButtonList) {
                        button.setChecked(false);
                    }
                    holder.iconFsRbTrackTrackShow.setChecked(true);
                    selectTrack = position;
                    scoreView.selectTrack(trackList.get(position).getTrack());
                }
            }
        };


        // The radio button is added on every bind, so the list covers all rows that have been
        // bound.
        trackButtonList.add(holder.iconFsRbTrackTrackShow);

        //name
        if (holder.tvTrackName.getTag().equals(position)) {
            holder.tvTrackName.setText(trackList.get(position).getName());
            holder.tvTrackName.setOnClickListener(clickListener);
        }

        //sound mute
        holder.fsTrackSoundControl.setChecked(trackList.get(position).getTrack().isMuted());
        if (scoreView.getTrackVolume(trackList.get(position).getTrack()) == 0) {
            holder.fsTrackSoundControl.setChecked(true);
        }
        holder.fsTrackSoundControl.setOnClickListener(clickListener);

        //solo
        if (holder.tbTrackSolo.getTag().equals(position)) {
            if (trackList.get(position).getTrack().isSolo()) {
                holder.tbTrackSolo.setChecked(true);
            } else {
                holder.tbTrackSolo.setChecked(false);
            }
            holder.tbTrackSolo.setOnClickListener(clickListener);
        }


        //volume
        holder.sbVolume.setOnSeekBarChangeListener(null);
        if (trackList.get(position).getTrack().isMuted()) {
            holder.sbVolume.setProgress(0);
        } else {
            holder.sbVolume.setProgress(scoreView.getTrackVolume(trackList.get(position).getTrack()));
        }
        holder.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the mute box in step with the slider, checked at 0 and unchecked
                // otherwise.
                if (progress == 0) {
                    holder.fsTrackSoundControl.setChecked(true);
                } else {
                    holder.fsTrackSoundControl.setChecked(false);
                }
                // Moving the slider on a muted track first calls setTrackMute, then applies the
                // new volume.
                if (trackList.get(position).getTrack().isMuted()) {
                    scoreView.setTrackMute(trackList.get(position).getTrack());
                }
                scoreView.setTrackVolume(trackList.get(position).getTrack(), seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Writes the final value once more when the drag ends.
                scoreView.setTrackVolume(trackList.get(position).getTrack(), seekBar.getProgress());
            }
        });

        //choose track to show
        holder.iconFsRbTrackTrackShow.setOnClickListener(clickListener);
        // Restores the radio state from selectTrack on every bind, so a recycled row does not keep
        // another row's check.
        if (position == selectTrack) {
            holder.iconFsRbTrackTrackShow.setChecked(true);
        } else {
            holder.iconFsRbTrackTrackShow.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return trackList.size();
    }

    /**
     * Holds the five controls of a track row, looked up once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox tbTrackSolo;
        SeekBar sbVolume;
        CheckBox fsTrackSoundControl;
        TextView tvTrackName;
        RadioButton iconFsRbTrackTrackShow;

        ViewHolder(View view) {
            super(view);
            tbTrackSolo = (CheckBox) view.findViewById(R.id.tb_track_solo);
            sbVolume = (SeekBar) view.findViewById(R.id.sb_volume);
            fsTrackSoundControl = (CheckBox) view.findViewById(R.id.fs_track_sound_control);
            tvTrackName = (TextView) view.findViewById(R.id.tv_track_name);
            iconFsRbTrackTrackShow = (RadioButton) view.findViewById(R.id.icon_fs_rb_track_track_show);
        }
    }
}
