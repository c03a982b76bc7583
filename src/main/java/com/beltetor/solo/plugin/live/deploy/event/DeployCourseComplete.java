/*
 * Serializable marker type with no fields or methods; only its type carries meaning.
 */
package com.beltetor.solo.plugin.live.deploy.event;

import java.io.Serializable;

public class DeployCourseComplete implements Serializable {
}
