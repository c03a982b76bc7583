package com.beltetor.solo.event;

/**
 * Posted when the user logged in or out, so screens reload with the new account.
 */
public class LoginChangeEvent {
}
