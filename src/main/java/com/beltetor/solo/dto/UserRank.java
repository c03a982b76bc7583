package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 用户等级。
 */
public class UserRank implements Serializable {


}
