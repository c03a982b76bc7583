package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The discovery page; requested by WaterfallManager.getDiscovery, nothing reads its fields.
 */
public class DiscoveryResponse implements Serializable {
}
