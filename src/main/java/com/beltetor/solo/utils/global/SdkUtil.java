package com.beltetor.solo.utils.global;

/**
 * Keys the app keeps in its native SDK library (the request-signing secret and the JD Pay
 * merchant id). That library is not part of this build, so it supplies no key. The signing secret
 * shared with the server is then a setting of the deployment (-Dsolo.sign.secret=...), which the
 * start runner and the tests give for the local server; without it the getter answers "".
 */
public class SdkUtil {

    public static final String KEY_SIGN_SETTING = "solo.sign.secret";

    public String getHttpSign(boolean isStable) {
        return System.getProperty(KEY_SIGN_SETTING, "");
    }

    public String getJDmerchantId(boolean isStable) {
        return "";
    }
}
