package com.daltavia.bfantastic.app.application.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the values the app stores (AES-GCM). Each alias has its own random key,
 * made on first use and kept in the app's private preferences, so no platform key store is
 * needed. Output is Base64 of IV followed by cipher text.
 */
public class FOSKeyStoreManager extends FOSBaseManager {

    private static final String TAG = "FOSKeyStoreManager";
    private static final String FILE_KEYS = "KeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;

    public FOSKeyStoreManager(Context context) {
        super(context);
    }

    /**
     * Null when the value is null or cannot be encrypted.
     */
    public String encrypt(String alias, String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(alias), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] output = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(cipherText, 0, output, iv.length, cipherText.length);
            return Base64.encodeToString(output, Base64.NO_WRAP);
        } catch (Exception e) {
            FOSLogUtils.debug(TAG, "encrypt failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Null when the value is null, was not made by encrypt with the same alias, or was altered.
     */
    public String decrypt(String alias, String encryptedText) {
        if (encryptedText == null) {
            return null;
        }
        try {
            byte[] input = Base64.decode(encryptedText, Base64.NO_WRAP);
            if (input.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(alias), new GCMParameterSpec(TAG_LENGTH_BITS, Arrays.copyOfRange(input, 0, IV_LENGTH)));
            byte[] plain = cipher.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            FOSLogUtils.debug(TAG, "decrypt failed: " + e.getMessage());
            return null;
        }
    }

    private synchronized SecretKey getKey(String alias) throws Exception {
        SharedPreferences prefs = getContext().getSharedPreferences(FILE_KEYS, Context.MODE_PRIVATE);
        String storedKey = prefs.getString(alias, null);
        if (storedKey != null) {
            return new SecretKeySpec(Base64.decode(storedKey, Base64.NO_WRAP), "AES");
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(256);
        SecretKey key = keyGenerator.generateKey();
        prefs.edit().putString(alias, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
        return key;
    }
}
