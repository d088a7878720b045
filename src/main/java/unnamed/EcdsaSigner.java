/*
 * Produces ECDSA signatures from an EC private key. The factory methods read a signing key's
 * parameters and convert them into a hash type, a signature encoding and a curve, then rebuild the
 * private key through a KeyFactory. They also pick a one-zero-byte suffix for the zero-suffixed
 * variant and an empty suffix otherwise. The constructor first requires the BoringCrypto
 * compatibility check to pass. sign feeds the data and suffix to a Signature, converts DER output
 * to IEEE P1363 when asked, and prepends the key's output prefix.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;

/** ECDSA public key signatures. */
public final class EcdsaSigner implements PublicKeySigner {
  /**
   * Checked in the constructor; when incompatible, no signer can be created.
   */
  public static final FipsStatus.Compatibility BORING_CRYPTO_STATUS =
      FipsStatus.Compatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
  public final  ECPrivateKey privateKey;
  public final  String algorithm;
  public final  EcCurves.SignatureEncoding encoding;
  public final byte[] prefix;
  public final byte[] suffix;
  public  final Provider provider;

  /**
   * Shared empty array meaning no prefix or no suffix; sign checks length, so these arrays must
   * never be null.
   */
  public static final byte[] EMPTY_BYTES = new byte[0];
  /**
   * Single zero byte used as the suffix for the zero-suffixed variant.
   */
  public static final byte[] ZERO_BYTE = new byte[] {0};

  /**
   * Create a new instance of {@code EcdsaSigner} which uses the given {@code privateKey}, {@code
   * hash} and {@code encoding}.
   */
  public EcdsaSigner(ECPrivateKey privateKey, HashType hashType,
      EcCurves.SignatureEncoding encoding) throws GeneralSecurityException {
    // Defaults to no prefix, no suffix and the default provider.
    this(privateKey, hashType, encoding, EMPTY_BYTES, EMPTY_BYTES, ProviderHelper.defaultProvider());
  }

  public EcdsaSigner(
      ECPrivateKey privateKey,
      HashType hashType,
      EcCurves.SignatureEncoding encoding,
      byte[] prefix,
      byte[] suffix,
      Provider provider) {
    // Runs before any field is assigned, so an incompatible environment never yields a partly
    // built signer.
    if (!BORING_CRYPTO_STATUS.isCompatible()) {
      Errors.fail("Can not use ECDSA in FIPS-mode, as BoringCrypto is not available.");
      throw null;
    }
    this.privateKey = privateKey;
    this.algorithm = SignatureAlgorithms.forHash(hashType);
    this.encoding = encoding;
    this.prefix = prefix;
    this.suffix = suffix;
    this.provider = provider;
  }

  public static PublicKeySigner create( EcdsaSigningKey keyFormat)
      throws GeneralSecurityException {
    return createWithProvider(keyFormat, ProviderHelper.defaultProvider());
  }

  public static PublicKeySigner createWithProvider( EcdsaSigningKey keyFormat,
      Provider provider) throws GeneralSecurityException {

    HashType hash =
        (HashType) EcdsaConversions.HASH_TYPES.convert(keyFormat.getParameters().getHashType());
    EcCurves.SignatureEncoding encoding =
        (EcCurves.SignatureEncoding) EcdsaConversions.ENCODINGS.convert(
            keyFormat.getParameters().getSignatureEncoding());
    ECParameterSpec ecParams = EcCurves.parameterSpec((EcCurves.CurveKind) EcdsaConversions.CURVE_KINDS
        .convert(keyFormat.getParameters().getCurveKind()));

    ECPrivateKeySpec privateKeySpec =
        new ECPrivateKeySpec(
            keyFormat.getPrivateValue().getBigInteger(SecretAccess.get()),
            ecParams);
    // A null provider falls back to the engine factory, and a given provider is used directly;
    // getSignature makes the same choice when signing.
    KeyFactory keyFactory =
        provider == null
            ? (KeyFactory) EngineFactories.KEY_FACTORY.getInstance("")
            : KeyFactory.getInstance("", provider);
    ECPrivateKey privateKey =
        (ECPrivateKey) keyFactory.generatePrivate(privateKeySpec);

    // For this variant a single zero byte is signed after the message.
    byte[] prefix = keyFormat.getOutputPrefix().toByteArray();
    // Only ZERO_SUFFIXED gets ZERO_BYTE; every other variant signs the data alone.
    byte[] suffix =
        keyFormat.getParameters().getVariant().equals(EcdsaSettings.Variant.ZERO_SUFFIXED)
            ? ZERO_BYTE
            : EMPTY_BYTES;
    return new EcdsaSigner(privateKey, hash, encoding, prefix, suffix, provider);
  }

  @Override
  public byte[] sign(final byte[] data) throws GeneralSecurityException {
    Signature signer = getSignature(algorithm);
    signer.initSign(privateKey);
    signer.update(data);
    // The suffix goes in after the data, so the signature covers data followed by suffix, while
    // the caller passes only the data.
    if (suffix.length > 0) {
      signer.update(suffix);
    }
    byte[] signature = signer.sign();
    // IEEE P1363 is the fixed-width concatenation of r and s, each padded to the curve's field
    // size. For example, a 32-byte field gives a 64-byte signature, whatever the DER length was.
    if (encoding == EcCurves.SignatureEncoding.IEEE_P1363) {
      int ecSize = EcCurves.fieldSizeInBytes(privateKey.getParams().getCurve());
      signature = EcCurves.derToIeee(signature, 2 * ecSize);
    }

    // The prefix is added after signing and never fed to the Signature, so it is not covered by
    // the signature itself.
    if (prefix.length == 0) {
      return signature;
    } else {
      return ByteArrays.concat(prefix, signature);
    }
  }

  public final Signature getSignature( final String algorithm)
      throws GeneralSecurityException {
    return (provider != null
        ? Signature.getInstance(algorithm, provider)
        : (Signature) EngineFactories.SIGNATURE.getInstance(algorithm));
  }
}
