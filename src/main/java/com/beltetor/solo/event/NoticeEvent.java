/*
 * Has no fields or methods; an instance carries only its type.
 */
package com.beltetor.solo.event;

public class NoticeEvent {

}
