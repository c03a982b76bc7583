package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The posts of an aspect; only named by a response type reference, nothing reads its fields.
 */
public class AspectPostsResponse implements Serializable {
}
