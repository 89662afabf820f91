/*
 * Hashes strings or byte arrays with a MessageDigest algorithm named by a decoded constant and
 * renders the digest as lowercase hex through toHex. The two hash methods differ on failure:
 * hashString returns its input unchanged when the algorithm is unavailable, hashBytes returns an
 * empty string on any exception, and both log through Logger2.
 */
package app.device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import codec.Decoder;

public class DigestUtils {
    public static char[] hexDigits = new char[]{'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each byte becomes two characters, high nibble first, so n bytes give 2n characters; e.g.
     * 0xA7 (-89): 0xA7 & 0xF0 = 0xA0, shifted gives 10 and 'a', and 0xA7 & 0xF gives '7'.
     */
    public static String toHex(byte[] bytes) {
        int arrayLength = bytes.length;
        StringBuffer strDigest = new StringBuffer(arrayLength * 2);
        for (int i = 0; i < arrayLength + 0; i++) {
            byte b = bytes[i]; //获取摘要中的每一个字节
            strDigest.append(hexDigits[(b & 0xf0) >> 4]); // 获取字节中高4位的数字转换，&与操作，>>n右移n位，在前面补n个0
            strDigest.append(hexDigits[b & 0xf]); //获取字节中低4位的数字转换
        }
        return strDigest.toString();
    }

    /**
     * 用MessageDigest(信息摘要)，通过它的update方法来更新信息摘要，它
     * 也是通过字节来更新的。
     * 而getBytes()方法是String类里面的方法Java中的方法，实际上就是获得String的byte[]。
     */
    public static String hashString(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Decoder.decode("", ""));
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so the hash
            // depends on that encoding.
            digest.update(input.getBytes());
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            Logger2.logError(e);
        }
        return input;
    }

    public static String hashBytes(byte[] bytes) {
        String output = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(Decoder.decode("", ""));
            digest.update(bytes);
            byte[] sha1bytes = digest.digest();
            output = toHex(sha1bytes);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return output;
    }
}
