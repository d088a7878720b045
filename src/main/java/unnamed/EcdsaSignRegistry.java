/*
 * Registers ECDSA signing and verification with a key-management registry. Two primitive
 * constructors turn private keys into `PublicKeySign` signers and public keys into
 * `PublicKeyVerify` verifiers. Two legacy key-manager registrations cover the private and public
 * key types, and a key creator generates fresh private keys from `EcdsaParameters` through
 * `generateSignKey`. `register` is the entry point. It checks FIPS compatibility first and then
 * installs the templates, constructors, creator and key types.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class EcdsaSignRegistry {
    /**
     * Casts the incoming key to `EcdsaPrivateKey` and builds a signer, so this constructor is only
     * ever matched to that key class and the `PublicKeySign` primitive.
     */
    public static final PrimitiveConstructor signConstructor = PrimitiveConstructor
            .create(
                    ecdsaPrivate -> EcdsaSigner.create((EcdsaPrivateKey) ecdsaPrivate), EcdsaPrivateKey.class, PublicKeySign.class
            );
    public static final PrimitiveConstructor verifyConstructor = PrimitiveConstructor
            .create(
                    ecdsaPublic -> EcdsaVerifier.create((EcdsaPublicKey) ecdsaPublic), EcdsaPublicKey.class, PublicKeyVerify.class
            );
    public static final KeyTypeEntry signerKeyRegistration = LegacyKeyManagerImpl
            .createPrivateKeyManager(signerTypeUrl(), PublicKeySign.class, EcdsaPrivateKeyProto.parser());
    public static final KeyRegistration verifierKeyRegistration = LegacyKeyManagerImpl
            .create(
                    EcdsaPublicKeyParser.getParser(), PublicKeyVerify.class, KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC, EcdsaPublicKeyProto.getDefaultInstance()
            );
    /**
     * Adapts the generic key-creator call by casting its two arguments and delegating to
     * `generateSignKey`. The id requirement may be null, and it is passed through unchanged to the
     * public key builder.
     */
    public static final KeyCreator keyCreator = (ecdsaParams, idRequirement) -> generateSignKey((EcdsaParameters) ecdsaParams
            , (Integer) idRequirement);
    /**
     * Read by `register` to decide whether anything is registered at all, and passed along with
     * both key-type registrations.
     */
    public static final TinkFipsUtil.AlgorithmFipsCompatibility fipsStatus = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;

    public static EcdsaPrivateKey generateSignKey(final EcdsaParameters params, Integer idRequirement) throws InvalidAlgorithmParameterException {
        EcdsaParameters.CurveType curve = params.getCurveType();
        // Draws a new key pair on the curve named by the parameters. The public and private halves
        // are then split so that each can be wrapped in its own key object.
        KeyPair kp = EllipticCurves.generateKeyPair(curve.toParameterSpec());
        ECPublicKey ecdsaPublicKey = (ECPublicKey) kp.getPublic();
        ECPrivateKey ecdsaPrivateKey = (ECPrivateKey) kp.getPrivate();
        EcdsaPublicKey ecdsaPublicKeyProto =
                EcdsaPublicKey
                        .builder()
                        .setParameters(params)
                        .setIdRequirement(idRequirement)
                        .setPublicPoint(ecdsaPublicKey.getW())
                        .build();
        return EcdsaPrivateKey
                .builder()
                .setPublicKey(ecdsaPublicKeyProto)
                .setPrivateValue(SecretBigInteger.fromBigInteger(ecdsaPrivateKey.getS(), InsecureSecretKeyAccess.get()))
                .build();
    }

    public static String signerTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey";
    }

    public static void register(final boolean newKeyAllowed) throws GeneralSecurityException {
        // When the algorithm is not FIPS-compatible, the failure is reported and the method
        // returns early. None of the templates, constructors, creator or key types below get
        // registered in that case.
        if (!fipsStatus.isCompatible()) {
            FailureReporter.report("Can not use ECDSA in FIPS-mode, as BoringCrypto module is not available.");
            return;
        }

        EcdsaRegistrationHelper.initialize();
        KeyManagerRegistryV.getInstance().registerKeyTemplates(keyTemplates());
        PrimitiveWrapperRegistry.getInstance().registerPrimitiveConstructor(signConstructor);
        PrimitiveWrapperRegistry.getInstance().registerPrimitiveConstructor(verifyConstructor);
        KeyCreatorRegistry.getInstance().registerKeyCreator(keyCreator, EcdsaParameters.class);
        // The signer key type honors the caller's `newKeyAllowed`. The verifier is always
        // registered with `false` in that position, so new keys can be requested only through the
        // private-key type.
        KeyManagerRegistrar.getInstance().registerKeyType(signerKeyRegistration, fipsStatus, newKeyAllowed);
        KeyManagerRegistrar.getInstance().registerKeyType(verifierKeyRegistration, fipsStatus, false);
    }

    /**
     * Builds the named parameter presets offered as key templates. It returns an unmodifiable
     * view, so callers cannot add or remove entries from the registered set.
     */
    public static Map keyTemplates() {
        Map map = new HashMap();
        map.put("", PredefinedSignatureParameters.a_4);
        map.put("", PredefinedSignatureParameters.d_3);
        map
                .put(
                        "",
                        EcdsaParameters
                                .builder()
                                .setHashType(EcdsaParameters.HashType.b)
                                .setCurveType(EcdsaParameters.CurveType.c)
                                .setSignatureEncoding(EcdsaParameters.SignatureEncoding.b)
                                .setVariant(EcdsaParameters.Variant.e)
                                .build()
                );
        map.put("ECDSA_P256_IEEE_P1363_WITHOUT_PREFIX", PredefinedSignatureParameters.ECDSA_P256_IEEE_P1363_WITHOUT_PREFIX);
        map.put("", PredefinedSignatureParameters.b_3);
        map.put("", PredefinedSignatureParameters.e_3);
        map
                .put(
                        "",
                        EcdsaParameters
                                .builder()
                                .setHashType(EcdsaParameters.HashType.d)
                                .setCurveType(EcdsaParameters.CurveType.d)
                                .setSignatureEncoding(EcdsaParameters.SignatureEncoding.c)
                                .setVariant(EcdsaParameters.Variant.b)
                                .build()
                );
        map
                .put(
                        "",
                        EcdsaParameters
                                .builder()
                                .setHashType(EcdsaParameters.HashType.c)
                                .setCurveType(EcdsaParameters.CurveType.d)
                                .setSignatureEncoding(EcdsaParameters.SignatureEncoding.c)
                                .setVariant(EcdsaParameters.Variant.b)
                                .build()
                );
        map.put("", PredefinedSignatureParameters.c_3);
        map.put("", PredefinedSignatureParameters.g);
        return Collections.unmodifiableMap(map);
    }
}
