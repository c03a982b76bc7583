package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Detail of a post aspect; only named by a response type reference, nothing reads its fields.
 */
public class PostsAspectDetail implements Serializable {
}
