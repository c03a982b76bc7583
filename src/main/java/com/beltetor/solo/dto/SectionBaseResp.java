package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;

/**
 * A section title row in a list; only the title of WaterfallBaseResp is used.
 */
public class SectionBaseResp extends WaterfallBaseResp implements Serializable {

}
