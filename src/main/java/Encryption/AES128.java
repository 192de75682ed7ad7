/*
 * Encrypts and decrypts UTF-8 text with AES and passes the ciphertext around as Base64 text. Both
 * encrypt and decrypt first turn the caller's key into exactly 16 characters through to16charKey,
 * so one key string gives the same AES key in both directions. main runs one round trip on a
 * sample JSON record and prints the plain, encrypted and decrypted text.
 */
package Encryption;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AES128 {

	// Pads the key with '0' characters or truncates it so that it is exactly 16 characters long.
	private static String to16charKey(String key) {
		int keyLength = key.length();

		if (keyLength < 16) {
			// Number of '0' characters to append, for example a 3-character key "abc" needs 13 and
			// becomes "abc0000000000000"; a null key has already thrown at key.length().
			int numOfLoss = 16 - keyLength;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < numOfLoss; i++) {
				sb.append("0");
			}
			return key + sb.toString();
		} else if (keyLength > 16) {
			// Characters after the 16th are dropped, so two keys that share their first 16
			// characters give the same AES key; the 19-character key in main is cut this way.
			return key.substring(0, 16);
		} else {
			return key;
		}
	}

	public static String encrypt(String Data, String key) throws Exception {
		String char16key = to16charKey(key);
		// Sixteen characters become a 16-byte, 128-bit AES key only when every character encodes
		// to one UTF-8 byte; other characters lengthen the byte array and change or break the key
		// size.
		SecretKeySpec secretKey = new SecretKeySpec(char16key.getBytes("UTF-8"), "AES");
        // "AES" alone leaves the mode and padding to the provider's default, and decrypt asks for
        // the same name so the two sides match.
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] encVal = c.doFinal(Data.getBytes("UTF-8"));
        String encryptedValue = Base64.encodeBase64String(encVal);
        return encryptedValue;
    }

    public static String decrypt(String Data, String key) throws Exception {
    	String char16key = to16charKey(key);
		SecretKeySpec secretKey = new SecretKeySpec(char16key.getBytes("UTF-8"), "AES");
		Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.DECRYPT_MODE, secretKey);
        // Undoes the Base64 step of encrypt before decryption, so Data must be exactly what
        // encrypt returned.
        byte[] decodedValue = Base64.decodeBase64(Data.getBytes("UTF-8"));
        byte[] decValue = c.doFinal(decodedValue);
        String decryptedValue = new String(decValue, "UTF-8");
        return decryptedValue;
    }
    
    public static void main (String[] args) throws Exception{
    	String data = 
    			  "{"
    			+ "\"custNumber\":\"031748101\","
    			+ "\"custName\":\"JOHN DOE\","
    			+ "\"billAmount\":\"88500\","
    			+ "\"currency\":\"IDR\","
    			+ "\"usage\":\"0\","
    			+ "\"custType\":\"RT1\","
    			+ "\"totalBillPeriod\":\"4\","
    			+ "\"billPeriod\":\"00\","
    			+ "\"billCycle\":\"1\","
    			+ "\"billReference\":\"\","
    			+ "\"payStatus\":\"1\","
    			+ "\"processStatus\":\"1\","
    			+ "\"processDate\":\"2021-04-29\","
    			+ "\"paidAmount\":\"88500\","
    			+ "\"receiptNumber\":\"\","
    			+ "\"stan\":\"\","
    			+ "\"transDate\":\"2021-04-29\","
    			+ "\"caCode\":\"000002\","
    			+ "\"ciCode\":\"6010\","
    			+ "\"terminalId\":\"29Apr21\","
    			+ "\"updatedDate\":\"2021-04-29\","
    			+ "\"standBegin\":\"0\","
    			+ "\"standEnd\":\"0\","
    			+ "\"gopMasterId\":\"10630785\""
    			+ "}";
		
		String dataEnc2 = AES128.encrypt(data, "AES_KEY_PLACEHOLDER");
	    String dataDec2 = AES128.decrypt(dataEnc2, "AES_KEY_PLACEHOLDER");
	    
	    System.out.println("Plain Text : " + data);
	    System.out.println("Encrypted Text : " + dataEnc2);
	    System.out.println("Decrypted Text : " + dataDec2);
    }
}
