/*
 * Empty event that VipHomeworkUploadVH posts when its upload button is clicked.
 */
package com.beltetor.solo.plugin.pro.homework.event;

public class UploadRequestEvent {
}
