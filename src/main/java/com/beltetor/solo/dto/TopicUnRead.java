package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Unread count of a topic; only named by a response type reference, nothing reads its fields.
 */
public class TopicUnRead implements Serializable {
}
