/*
 * Carries one int progress value given at construction. Nothing here limits its range.
 */
package com.beltetor.solo.event;

public class ProgressEvent {
	private int progress;
	public ProgressEvent(int progress){
		this.progress=progress;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
}
