// Stand-in for the identity vendor's real-name certification service (the ZM/Sesame check the
// backend starts for a name and an ID number and later asks about by its business number; a vendor
// service that can't be reached here). The person takes the check in the vendor's app, which isn't
// here either: no check passes by itself, and only a test's own call (pass) says a person passed.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class IdentityVendor {
    private static volatile IdentityVendor current;

    /** The checks started, by business number: {realName, cardNumber, passed}. */
    private final Map<String, JSONObject> checks = new LinkedHashMap<>();

    public IdentityVendor() {
        current = this;
    }

    /** The vendor of the server that was set up last (a test plays the vendor's app through it). */
    public static IdentityVendor current() {
        return current;
    }

    /** Starts a check of a name and an ID number; its business number. */
    synchronized String start(String realName, String cardNumber) {
        String bizNo = UUID.randomUUID().toString().replace("-", "");
        JSONObject check = new JSONObject(true);
        check.put("realName", realName);
        check.put("cardNumber", cardNumber);
        check.put("passed", false);
        checks.put(bizNo, check);
        return bizNo;
    }

    /** The person passed the check in the vendor's app (only a test's own call says so). */
    public synchronized void pass(String bizNo) {
        JSONObject check = checks.get(bizNo);
        if (check == null) {
            throw new IllegalArgumentException("no check " + bizNo);
        }
        check.put("passed", true);
    }

    /** Whether the check of this business number was passed. */
    synchronized boolean passed(String bizNo) {
        JSONObject check = checks.get(bizNo);
        return check != null && check.getBooleanValue("passed");
    }
}
