package com.beltetor.solo.utils.global;

/**
 * Keys the app keeps in its native SDK library (the request-signing secret and the JD Pay
 * merchant id). That library is not part of this build, so no key is supplied: both getters
 * answer with an empty string.
 */
public class SdkUtil {

    public String getHttpSign(boolean isStable) {
        return "";
    }

    public String getJDmerchantId(boolean isStable) {
        return "";
    }
}
