/*
 * Wraps one OpusComment in a public field set at construction.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.OpusComment;

public class SendCommentEvent {

    public OpusComment opusComment;

    public SendCommentEvent(OpusComment opusComment) {
        this.opusComment = opusComment;
    }
}
