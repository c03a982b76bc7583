/*
 * Marks a cancelled upload, which UploadSubscriber.onError reports through onUploadCancel instead
 * of onUploadError.
 */
package com.beltetor.uploader;

public class UploadCancelException extends RuntimeException {
}
