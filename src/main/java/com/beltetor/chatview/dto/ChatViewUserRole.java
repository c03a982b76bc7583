/*
 * Seven role constants carrying no data beyond name and ordinal.
 */
package com.beltetor.chatview.dto;

import java.io.Serializable;

public enum ChatViewUserRole implements Serializable{
    ROLE_GUEST, ROLE_USER, ROLE_ADMIN, ROLE_OPERATOR, ROLE_KEDOU, ROLE_ALPHA, LIVE_TEACHER
}
