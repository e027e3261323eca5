package fos.api.v2.service.client.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts small values (the last authorization sid) before they are put into the default
 * preferences. One AES key per alias, created on first use and kept in the client's own private
 * preferences file; a value is Base64(iv + AES/GCM ciphertext).
 */
public class FOSV2ServiceKeyStore {

    private static final String KEYS_PREFERENCES = "fos.api.v2.service.keystore";
    private static final int IV_LENGTH = 12;

    private final SharedPreferences m_keys;

    public FOSV2ServiceKeyStore(Context context) {
        m_keys = context.getSharedPreferences(KEYS_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * @return the encrypted value, or null when the value is null or cannot be encrypted
     */
    public String encrypt(String alias, String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(alias), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            FOSV2ServiceLog.debug("FOSV2ServiceKeyStore:encrypt(): " + e);
            return null;
        }
    }

    /**
     * @return the plain value, or null when nothing (or something unreadable) was stored
     */
    public String decrypt(String alias, String encryptedValue) {
        if (encryptedValue == null || encryptedValue.isEmpty()) {
            return null;
        }
        try {
            byte[] in = Base64.decode(encryptedValue, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(alias), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            FOSV2ServiceLog.debug("FOSV2ServiceKeyStore:decrypt(): " + e);
            return null;
        }
    }

    private synchronized SecretKey key(String alias) throws GeneralSecurityException {
        String stored = m_keys.getString(alias, null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        m_keys.edit().putString(alias, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
        return key;
    }
}
