/*
 * Empty marker event: EnterLiveAuthSuccessActivity posts it, and ZMCertActivity finishes when it
 * arrives.
 */
package com.beltetor.solo.zmrz;

public class CertSuccessEvent {
}
