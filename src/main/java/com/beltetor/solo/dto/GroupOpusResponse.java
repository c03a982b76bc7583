package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * A group of opuses; only named by a response type reference, nothing reads its fields.
 */
public class GroupOpusResponse implements Serializable {
}
