/*
 * Checks that AES128 round-trips a JSON payload, normalises keys to 16 characters, and throws when
 * decrypting under a different key.
 */
package Encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class AES128Test {

	private static final String PAYLOAD = "{\"custNumber\":\"031748101\",\"billAmount\":\"88500\"}";

	@Test
	public void decryptGivesBackWhatEncryptTook() throws Exception {
		String encrypted = AES128.encrypt(PAYLOAD, "secret");
		assertEquals(PAYLOAD, AES128.decrypt(encrypted, "secret"));
	}

	@Test
	public void shortKeyIsPaddedWithZerosAndLongKeyIsCutTo16() throws Exception {
		// Equal ciphertexts rely on encrypt being deterministic: "abc" must act as "abc" plus
		// thirteen '0' characters, and a 20-character key as its first 16.
		assertEquals(AES128.encrypt(PAYLOAD, "abc0000000000000"), AES128.encrypt(PAYLOAD, "abc"));
		assertEquals(AES128.encrypt(PAYLOAD, "abcdefghijklmnop"), AES128.encrypt(PAYLOAD, "abcdefghijklmnopqrst"));
	}

	@Test
	public void decryptWithAnotherKeyThrows() throws Exception {
		String encrypted = AES128.encrypt(PAYLOAD, "secret");
		assertThrows(Exception.class, () -> AES128.decrypt(encrypted, "another"));
	}
}
