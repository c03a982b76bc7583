package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * A recommended entry; only named by a response type reference, nothing reads its fields.
 */
public class RecommendBaseResponse implements Serializable {
}
