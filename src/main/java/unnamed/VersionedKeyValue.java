/*
 * Protobuf lite message holding an int version as field 1 and a ByteString key value as field 2.
 * It is parsed and built through the shaded protobuf runtime. dynamicMethod answers the runtime's
 * requests: new instances and builders, message info naming version_ and keyValue_, the default
 * instance, a parser created once and shared, and an initialized flag of 1. The Builder edits its
 * own copy through copyOnWrite and reaches the private setKeyValue through the static
 * applyKeyValue.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

/**
 * Message holding a version and a key value.
 */
public final class VersionedKeyValue extends GeneratedMessageLite implements MessageLiteOrBuilder {
  public VersionedKeyValue() {
    // Starts as ByteString.EMPTY, so getKeyValue never returns null on a fresh message.
    keyValue_ = ByteString.EMPTY;
  }
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;

  public int getVersion() {
    return version_;
  }
  public static final int KEY_VALUE_FIELD_NUMBER = 2;
  private ByteString keyValue_;

  public ByteString getKeyValue() {
    return keyValue_;
  }

  private void setKeyValue(ByteString value) {
    // getClass throws NullPointerException on a null value before the field is touched, so the
    // field never becomes null.
    value.getClass();
    keyValue_ = value;
  }

  public static VersionedKeyValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /** Sets the key value of {@code message}; used by {@link Builder}. */
  public static void applyKeyValue(VersionedKeyValue message, ByteString value) {
    message.setKeyValue(value);
  }

  public static Builder newBuilder() {
    // The default instance creates the builder by way of the NEW_BUILDER case below.
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static VersionedKeyValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Uses the default instance as the prototype. Malformed data raises
    // InvalidProtocolBufferException rather than returning a partial message.
    return (VersionedKeyValue) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionedKeyValue();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        // These names must match the declared fields, in field order, so the runtime can bind them
        // through the message info.
        Object[] objects = new Object[] {
          "version_",
          "keyValue_",
        };
        String info =
            "";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER: the field is re-read under the class
        // lock, so only one parser is created.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (VersionedKeyValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    }
    // Any request not handled above ends here with a NullPointerException.
    throw null;
  }

  private static final VersionedKeyValue DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new VersionedKeyValue();
    // Registers the default instance at class load so the runtime can find it by class during
    // parsing.
    GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
  }

  public static VersionedKeyValue getDefaultInstanceShared() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

  public static Parser parser() {
    // getParserForType goes back through dynamicMethod's GET_PARSER case, so this returns the same
    // shared parser.
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Builder for {@link VersionedKeyValue}.
   */
  public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public Builder() {
      super(VersionedKeyValue.getDefaultInstance());
    }

    @Override
    public GeneratedMessageLite.Builder clone() {
      return super.clone();
    }

    @Override
    public GeneratedMessageLite buildPartial() {
      return super.buildPartial();
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
      return super.getDefaultInstanceForType();
    }

    public Builder setKeyValue(ByteString value) {
      // copyOnWrite gives the builder its own instance before the change, so messages built
      // earlier are not modified.
      copyOnWrite();
      VersionedKeyValue.applyKeyValue((VersionedKeyValue) instance, value);
      return this;
    }
  }
}
