/*
 * Empty marker event with no fields, so only its type carries meaning.
 */
package com.beltetor.solo.event;

public class NavigationToggleNeedCloseEvent {
}
