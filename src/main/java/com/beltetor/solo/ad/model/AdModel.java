package com.beltetor.solo.ad.model;

/**
 * Posted on the event bus after the user closed the ad slot, so the page removes the ad row.
 */
public class AdModel {
}
