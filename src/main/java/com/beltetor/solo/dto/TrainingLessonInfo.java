package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一节训练课：视频片段、要点、曲谱与提示。
 */
public class TrainingLessonInfo implements Serializable {

    private Long id;
    private String name;
    private int sequence;
    private Long totalTime;
    private PreviewResource previewResource;
    private SpeakAsideResource speakAsideResource;
    private TipResource tipResource;
    private ArrayList<TrainingPieceInfo> trainingPieceInfoList;
    private ArrayList<ArrayList<KeyPointResource>> keyPointResourceCollectionList;
    private List<TrainingMusicNoteResponse> musicNoteResourceList;
    private ArrayList<String> textKeyPointList;
    @JSONField(serialize = false)
    private boolean selected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public PreviewResource getPreviewResource() {
        return previewResource;
    }

    public void setPreviewResource(PreviewResource previewResource) {
        this.previewResource = previewResource;
    }

    public SpeakAsideResource getSpeakAsideResource() {
        return speakAsideResource;
    }

    public void setSpeakAsideResource(SpeakAsideResource speakAsideResource) {
        this.speakAsideResource = speakAsideResource;
    }

    public TipResource getTipResource() {
        return tipResource;
    }

    public void setTipResource(TipResource tipResource) {
        this.tipResource = tipResource;
    }

    public ArrayList<TrainingPieceInfo> getTrainingPieceInfoList() {
        return trainingPieceInfoList;
    }

    public void setTrainingPieceInfoList(ArrayList<TrainingPieceInfo> trainingPieceInfoList) {
        this.trainingPieceInfoList = trainingPieceInfoList;
    }

    public ArrayList<ArrayList<KeyPointResource>> getKeyPointResourceCollectionList() {
        return keyPointResourceCollectionList;
    }

    public void setKeyPointResourceCollectionList(ArrayList<ArrayList<KeyPointResource>> keyPointResourceCollectionList) {
        this.keyPointResourceCollectionList = keyPointResourceCollectionList;
    }

    public List<TrainingMusicNoteResponse> getMusicNoteResourceList() {
        return musicNoteResourceList;
    }

    public void setMusicNoteResourceList(List<TrainingMusicNoteResponse> musicNoteResourceList) {
        this.musicNoteResourceList = musicNoteResourceList;
    }

    public ArrayList<String> getTextKeyPointList() {
        return textKeyPointList;
    }

    public void setTextKeyPointList(ArrayList<String> textKeyPointList) {
        this.textKeyPointList = textKeyPointList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
