package com.calnetec.util;

import com.calnetec.base64.Base64;
import com.calnetec.model.XXTEA;

import java.nio.charset.StandardCharsets;

/**
 * Encrypts the payment payload: XXTEA over the UTF-8 bytes of the data with the UTF-8 bytes of
 * the key, written out as Base64.
 */
public class CryptoUtil {

  /**
   * Both data and key are encoded as UTF-8. The decrypting side must use the same key bytes.
   */
  public static String encryptBase64(String data, String key) {
    byte[] encrypted = XXTEA.encrypt(data.getBytes(StandardCharsets.UTF_8),
        key.getBytes(StandardCharsets.UTF_8));
    return Base64.encode(encrypted);
  }
}
