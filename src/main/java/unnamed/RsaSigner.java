/*
 * Produces an SHA1withRSA signature over the UTF-8 bytes of a string. The private key is given as
 * Base64 text of a PKCS#8 key. The signature is returned as Base64 text through Base64Codec.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 签名辅助类
 */
public class RsaSigner {

    private static final String KEY_ALGORITHM = "RSA";

    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

    private static final String CHARSET = "UTF-8";

    public static String sign(String data, String privateKey) {

        String result ;
        try {
            byte[] keyBytes = Base64Codec.decode(privateKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey privateK = keyFactory.generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(privateK);
            signature.update(data.getBytes(CHARSET));
            byte[] signedData = signature.sign();
            result = Base64Codec.encode(signedData);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }

        return result;
    }

}
