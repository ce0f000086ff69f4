/*
 * Checks a purchase signature by decoding a Base64 public key into an RSA key and running
 * SHA1withRSA verification of the signed data against the Base64 signature. Failures of every
 * kind, whether null or empty input or any exception, come back as false or null rather than being
 * thrown.
 */
package com.seltadex.googlebilling;

import com.seltadex.googlebilling.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class t_inapp_verify {
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    // 구매 서명 검증
    public static boolean verifyPurchase(String publickey, String signedData, String signature) {

        // Null data, or a null or empty signature, fails before any key work.
        if (signedData == null) {
            return false;
        }
        if (signature == null) {
            return false;
        }
        if (signature.length() <= 0) {
            return false;
        }

        PublicKey key = generatePublicKey(publickey);

        if (!verify(key, signedData, signature)) {
            return false;
        }

        return true;
    }

    // 공개키 생성
    public static PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            // The key is expected as Base64 of an X.509 SubjectPublicKeyInfo encoding; a decode or
            // parse failure gives null.
            byte[] decodedKey = Base64.decode(encodedPublicKey);
            if (decodedKey == null) {
                return null;
            }

            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            if (keyFactory == null) {
                return null;
            }

            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);

            sig.initVerify(publicKey);
            sig.update(signedData.getBytes());
            // The signature is Base64-decoded here; a decode failure lands in the catch and gives
            // false.
            if (!sig.verify(Base64.decode(signature))) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
