/*
 * Carries no data; CommunityHotFragment removes its audio header item when it receives one.
 */
package com.beltetor.solo.plugin.community.hot.data.event;

import java.io.Serializable;

public class CommunityHotAudioCloseEvent implements Serializable{
}
