package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Posts found by a search; only named by a response type reference, nothing reads its fields.
 */
public class PostsSearchResult implements Serializable {
}
