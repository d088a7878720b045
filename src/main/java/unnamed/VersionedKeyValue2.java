/*
 * Defines a protobuf-lite message with three fields: an int version (1), a byte-string key value
 * (2) and an `AesCmacParams` submessage (3). The `Builder` calls `copyOnWrite` before each change
 * and then routes through the static `setKeyValueOf`/`setParamsOf` helpers to the instance
 * setters. `dynamicMethod` is the hook the lite runtime uses to create instances and builders,
 * describe fields, fetch the default instance and obtain the parser.
 */
package unnamed;

import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedKeyValue2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    /**
     * Declared volatile so the double-checked lazy creation in `dynamicMethod` publishes a fully
     * built parser to other threads.
     */
    private static volatile Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;

    private static final VersionedKeyValue2 DEFAULT_INSTANCE;

    // Field 3; null until set.
    private AesCmacParams params_;
    // Field 1.
    private int version_;

    // Field 2.
    private ByteString keyValue_;

    // Bit 1 marks params_ as set.
    private int bitField0_;

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder() {
            super(VersionedKeyValue2.getDefaultInstance());
        }

        /**
         * Sets field 2.
         */
        public Builder setKeyValue(ByteString s) {
            // Makes sure the builder owns a private copy of its message before mutating it, so
            // messages already built from this builder are left unchanged.
            copyOnWrite();
            VersionedKeyValue2.setKeyValueOf((VersionedKeyValue2)this.instance, s);
            return this;
        }

        /**
         * Sets field 3.
         */
        public Builder setParams(AesCmacParams kp) {
            copyOnWrite();
            VersionedKeyValue2.setParamsOf((VersionedKeyValue2)this.instance, kp);
            return this;
        }

    }
    static {
        DEFAULT_INSTANCE = new VersionedKeyValue2();
        // Registering the default instance lets the lite runtime look it up by class when parsing
        // or building.
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue2.class, DEFAULT_INSTANCE);
    }

    public static VersionedKeyValue2.Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setKeyValueOf(VersionedKeyValue2 message, ByteString keyValue) {
        message.setKeyValue(keyValue);
    }

    public static void setParamsOf(VersionedKeyValue2 message, AesCmacParams params) {
        message.setParams(params);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static VersionedKeyValue2 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (VersionedKeyValue2)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public VersionedKeyValue2() {
        // The key value starts as an empty byte string rather than null, and version starts at 0,
        // so getters on a fresh message return defaults.
        this.keyValue_ = ByteString.EMPTY;
    }
    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public AesCmacParams getParams() {
        AesCmacParams kp = this.params_;
        // An unset submessage reads as the default `AesCmacParams`, never null. Whether it was set
        // is tracked separately by bit 1 of `bitField0_`.
        return kp == null ? AesCmacParams.getDefaultInstance(): kp;
    }

    public int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // These names let the runtime locate the has-bits field followed by the three
                // field slots of this class.
                Object[] objArr = new Object[]{"bitField0_", "version_", "keyValue_", "params_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each creating a parser.
                    synchronized(VersionedKeyValue2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }

                    return parser;
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reported as always initialized, since the message declares no required fields to
                // check.
                return (byte)1;
            default:
                throw null;
        }
    }

    public final void setKeyValue(ByteString byteString) {
        // The `getClass` call throws `NullPointerException` for null input, so the field never
        // holds null.
        byteString.getClass();
        this.keyValue_ = byteString;
    }

    public final void setParams(AesCmacParams params) {
        params.getClass();
        this.params_ = params;
        // Records that `params_` was explicitly set, which is what distinguishes it from the
        // default returned by `getParams`.
        this.bitField0_ |= 1;
    }

}
