/*
 * Plain holder of a media file path and a nullable Integer duration, set and read through getters
 * and setters.
 */
package com.beltetor.solo.utils.media;

public class MediaMetaDataInfo {

	private String mediaFilePath;
	private Integer duration;

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getMediaFilePath() {
		return mediaFilePath;
	}

	public void setMediaFilePath(String mediaFilePath) {
		this.mediaFilePath = mediaFilePath;
	}

}
