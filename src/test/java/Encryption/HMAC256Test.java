/*
 * Pins HMAC256.signature, called as message then key, to a known HMAC-SHA256 vector.
 */
package Encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class HMAC256Test {

	@Test
	public void signatureMatchesRfc4231TestCase2() throws Exception {
		// The expected value is 64 lowercase hex characters.
		assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
				HMAC256.signature("what do ya want for nothing?", "Jefe"));
	}
}
