package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesGcmUtil is a utility class for AES-GCM related methods.
 */
public abstract class AesGcmUtil {
  /**
   * Provides an instance of AES/GCM/NoPadding that can be reused across calls for the same thread.
   */
  public static final ThreadLocal<Cipher> CIPHERS = new ThreadLocal<Cipher>() {
    @Override
    public Cipher initialValue() {
      try {
        Cipher aesInstance =
            (Cipher) EngineFactories.CIPHER.getInstance("AES/GCM/NoPadding");

        return aesInstance;
      } catch (GeneralSecurityException e) {
        ErrorReporter.report(e);
        return null;
      }
    }
  };

  /**
   * Create an AES {@link SecretKey} from the given bytes after checking their size.
   *
   * @param keyValue key in bytes
   */
  public static SecretKey toSecretKey(final byte[] keyValue) {
    int sizeInBytes = keyValue.length;
    KeySizeCheck.validateAesKeySize(sizeInBytes);
    return new SecretKeySpec(keyValue, "AES");
  }
}
