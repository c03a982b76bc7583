/*
 * Decrypts files with AES in CBC mode with PKCS5 padding, using a key and an IV obtained through
 * JniUtil. decryptFile returns the whole plaintext as an in-memory stream. decryptToCache writes
 * the plaintext to one fixed file in the app cache directory, replacing whatever was there. Both
 * catch their exceptions and return null on failure rather than throwing.
 */
package beltetor.solo.score.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import beltetor.solo.score.ScoreEngine;
import beltetor.solo.score.jni.JniUtil;

public class ScoreCipher {

    /**
     * Log message prefix only.
     */
    private static final String className = "a";

    public static InputStream decryptFile(File file) throws Exception {
        ByteArrayInputStream decrypInputStream = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);

            String secretKey = getSecret();
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");

            String ivStr = getIvString();
            IvParameterSpec iv = new IvParameterSpec(ivStr.getBytes());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
            // The buffer is as long as the ciphertext; the plaintext is never longer, since PKCS5
            // padding only adds bytes.
            byte[] rawData = new byte[(int) file.length()];
            ByteArrayOutputStream plainOutput = new ByteArrayOutputStream();
            int count;
            // CipherInputStream removes the padding at end of stream. Any exception raised while
            // reading is caught below, leaving the result null.
            while ((count = cipherInputStream.read(rawData)) > 0) {
                plainOutput.write(rawData, 0, count);
            }
            decrypInputStream = new ByteArrayInputStream(plainOutput.toByteArray());
        } catch (Exception exception) {
            Logger.log("TAG_PARSE", className + "->decrypt exception = " + exception.toString());
        } finally {
            closeQuietly(inputStream);
        }
        return decrypInputStream;
    }

    public static File decryptToCache(File file)throws Exception {
        File realFile = null;
        FileInputStream inputStream = null;
        FileOutputStream fos = null;
        try {

            inputStream = new FileInputStream(file);
            // Every call writes this same cache file, so the next call overwrites a File returned
            // earlier.
            String cacheImagePath = ScoreEngine.getInstance().getContext().getCacheDir() + File.separator + "avatar.jpg";
            realFile = new File(cacheImagePath);

            // 如果文件存在则删除
            if (realFile.exists()) {
                realFile.delete();
            }

            fos = new FileOutputStream(realFile);

            String secretKey = getSecret();
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");

            String ivStr = getIvString();
            IvParameterSpec iv = new IvParameterSpec(ivStr.getBytes());

            byte[] buffer = new byte[1024];

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            // Bytes are decrypted as they are written through to fos, but the final block is
            // produced only when the stream is closed.
            CipherOutputStream cipherOutputStream = new CipherOutputStream(fos, cipher);
            int read = 0;
            while ((read = inputStream.read(buffer)) > 0) {
                cipherOutputStream.write(buffer, 0, read);
                cipherOutputStream.flush();
            }
            // close runs the final decryption step, removes the padding and closes fos; without it
            // the last block would be missing from the file.
            cipherOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            realFile = null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fos);
        }
        // Any failure returns null, so a partly written cache file is never handed out.
        return realFile;
    }

    /**
     * Lets the finally blocks close streams without throwing. Closing fos after cipherOutputStream
     * has already closed it is a second close that does nothing.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static String getSecret() {
        // Passes a fixed string to JniUtil and uses its result as the key. SecretKeySpec gets its
        // bytes in the platform default charset, and AES accepts only 16, 24 or 32 bytes, so any
        // other length makes cipher.init throw.
        return JniUtil.getScoreSecret("P*Dz4d3xM*=918ii_0pLCUTd#DPaN*je");
    }

    public static String getIvString() throws UnsupportedEncodingException {
        byte[] ivByte = JniUtil.getScoreIVString("*nKGHlYuimlsNLsjEcc0MLqvtCK2INa#");
        // Decodes the native bytes as Cp1252; callers encode the result again with getBytes(), and
        // the CBC IV must come out as 16 bytes or cipher.init throws.
        String ivStr = new String(ivByte,"Cp1252");
        return ivStr;
    }
}
