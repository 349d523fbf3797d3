package com.renvenia.library.common.security;

import com.renvenia.library.common.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：请求中的 encryptedData 字段
 * AES-128/CBC/PKCS5Padding over the UTF-8 text, Base64 (no line breaks) on the wire. The key and
 * the IV are the app's own and are shared with the server.
 */
public class AesUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "rv-edu-aes-key16".getBytes(UTF_8);
    private static final byte[] IV = "rv-edu-aes-iv-16".getBytes(UTF_8);

    public static String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return Base64.encode(cipher.doFinal(content.getBytes(UTF_8)));
    }

    public static String decrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return new String(cipher.doFinal(Base64.decode(encrypted)), UTF_8);
    }
}
