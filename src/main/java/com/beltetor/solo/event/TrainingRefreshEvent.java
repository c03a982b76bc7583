package com.beltetor.solo.event;

/**
 * Asks the training lists to reload.
 */
public class TrainingRefreshEvent {
}
