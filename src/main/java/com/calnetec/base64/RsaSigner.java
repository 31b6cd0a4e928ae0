/*
 * Signs a UTF-8 string with SHA1WithRSA using a Base64-encoded PKCS#8 RSA private key, and returns
 * the signature in Base64, or null when any step throws.
 */
package com.calnetec.base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    // 密钥算法
    private static final String ALGORITHM_RSA = "RSA";
    // 签名类型SHA1WithRSA
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
    // 字符编码
    private static final String CHARSET_UTF8 = "UTF-8";

    /**
     * RSA签名
     *
     * @param content    待签名数据
     * @param privateKey 商户私钥
     * @return 签名值
     */
    public static String sign(String content, String privateKey) {
        try {
            // 获取私钥
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            // Key bytes that are not PKCS#8 RSA make generatePrivate throw
            // InvalidKeySpecException, which the catch below turns into a null result.
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM_RSA);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            // 签名
            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGNATURE_ALGORITHM);

            signature.initSign(priKey);
            // The signature covers the UTF-8 bytes of content, so verification must use the same
            // bytes.
            signature.update(content.getBytes(CHARSET_UTF8));

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
