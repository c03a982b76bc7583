package com.beltetor.solo.view.learn_music.dto.response;

import java.io.Serializable;

public class AuditionCouponReceiveResponse implements Serializable {
}
