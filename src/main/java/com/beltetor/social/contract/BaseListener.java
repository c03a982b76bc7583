/*
 * Callbacks shared by both listener kinds: a result string and a completion signal.
 */
package com.beltetor.social.contract;

public interface BaseListener
{
    void onResult(String result);

    void onComplete();

}
