// Stand-in for the score engine's native library (JniUtil, a .so that is not there): it supplies no key, so encrypted scores stay closed.
package beltetor.solo.score.jni;

/**
 * The native library is not available, so there is no score key and no IV: both calls answer
 * null. Decrypting then fails, and only plain score files open.
 */
public class JniUtil {

    public static String getScoreSecret(String seed) {
        return null;
    }

    public static byte[] getScoreIVString(String seed) {
        return null;
    }
}
