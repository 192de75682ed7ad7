/*
 * Computes the HMAC-SHA256 of a payload under a string key and returns it as lowercase hex; main
 * prints the signature of a sample JSON body.
 */
package Encryption;

import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

public class HMAC256 {

	public static String signature(String payload, String key) throws Exception {
		// getBytes() uses the platform default charset, so a key with non-ASCII characters can
		// sign differently on JVMs with different defaults.
		byte[] secKey = key.getBytes();
		HmacUtils hm256 = new HmacUtils(HmacAlgorithms.HMAC_SHA_256, secKey);
		String hmac = hm256.hmacHex(payload);
		return hmac;
		
	}
	
	public static void main(String[] args) throws Exception {
		String payload =  "{ \"custNumber\": \"031748101\", \"timeRequest\": \"09:15:25\" }";
		String key = "HMAC_KEY_PLACEHOLDER";
		System.out.println(HMAC256.signature(payload, key));
		
	}
}
