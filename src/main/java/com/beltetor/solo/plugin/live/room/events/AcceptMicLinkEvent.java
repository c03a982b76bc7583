/*
 * A serializable event type with no fields, so only its class carries meaning.
 */
package com.beltetor.solo.plugin.live.room.events;

import java.io.Serializable;

public class AcceptMicLinkEvent implements Serializable {
}
