package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The IM account of the user; requested by UserApi.fetchImUser, nothing reads its fields.
 */
public class ImUser implements Serializable {
}
