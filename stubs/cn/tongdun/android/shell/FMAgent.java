// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell): no device data is collected or sent.
package cn.tongdun.android.shell;

import android.content.Context;

/**
 * init only records the environment; onEvent hands out no device fingerprint ("black box"), so
 * callers send an empty value.
 */
public final class FMAgent {

    public static final String ENV_SANDBOX = "sandbox";
    public static final String ENV_PRODUCTION = "production";

    private static String env;

    private FMAgent() {
    }

    public static void init(Context context, String environment) {
        env = environment;
    }

    public static String onEvent(Context context) {
        return "";
    }
}
