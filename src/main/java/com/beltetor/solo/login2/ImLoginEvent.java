/*
 * Empty event posted when the IM login is forced offline.
 */
package com.beltetor.solo.login2;

public class ImLoginEvent {
}
