/*
 * Encrypts and decrypts byte arrays with DES using a key built from a string; both ciphers are set
 * up once in the constructor and reused by each call.
 */
package app.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	
	private Cipher encryptCipher = null;
	private Cipher decryptCipher = null;
	
	static public String cipherTag="sampleapp_DESCipher";

	public DesCipher(String seckey) throws Exception {

		Key key = makeKey(seckey.getBytes());

		encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);
		
		decryptCipher =Cipher.getInstance("DES"); 
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
		
	}
	
	private Key makeKey(byte[] b) throws Exception {
		byte[] keygen = new byte[8];
		// Only the first 8 bytes of the key string are used; a shorter string leaves the rest
		// zero, so "abc" fills 3 bytes.
		for (int i = 0; (i < b.length) && (i < keygen.length); i++) {
			keygen[i] = b[i];
		}
		SecretKey key = new SecretKeySpec(keygen, "DES");
		return key;
	}
	
	public byte[] decrypt(byte[] srcBytes) throws Exception {
		
		return decryptCipher.doFinal(srcBytes);
	} 
	
	public byte[] encrypt(byte[] srcBytes) throws Exception {
		
		
		return encryptCipher.doFinal(srcBytes);

	}
}
