/*
 * Each call builds a fresh Cipher from the fixed key and IV, so instances hold no state and
 * encrypt and decrypt may be called in any order. encrypt turns UTF-8 text into Base64. decrypt
 * reverses it and throws if the Base64 or the padding is invalid.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the stored ids, PINs and tokens: AES/CBC/PKCS5Padding with one fixed key
 * and IV (shared with the server), UTF-8 text, Base64 cipher text without line breaks. The same
 * input always gives the same cipher text, so stored values can be compared.
 */
public class CryptoHelper {
    /**
     * Both constants are 16 ASCII characters, so each gives 16 bytes. For the key that selects
     * AES-128, and for the IV it matches the 16-byte block size CBC requires.
     */
    private static final byte[] KEY = "Mtr#Rdg$Key2026!".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "Mtr#Rdg$Iv_2026!".getBytes(StandardCharsets.UTF_8);

    public String encrypt(String text) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
