package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * One queued opus upload (the "uploadList" queue in prefs): the upload record of an opus, matched
 * by the nested OpusInfo's opusId.
 */
public class OpusInfoUpload extends UploadData implements Serializable {
}
