package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Outline of an opus; only named by a response type reference, nothing reads its fields.
 */
public class OpusOutlineResponse implements Serializable {
}
