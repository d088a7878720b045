package unnamed;

/**
 * Message holding a version and a key value.
 */
public final class VersionedKeyValue extends LiteMessage implements MessageView {
  public VersionedKeyValue() {
    keyValue_ = ImmutableBytes.EMPTY;
  }
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;

  public int getVersion() {
    return version_;
  }
  public static final int KEY_VALUE_FIELD_NUMBER = 2;
  private ImmutableBytes keyValue_;

  public ImmutableBytes getKeyValue() {
    return keyValue_;
  }

  private void setKeyValue(ImmutableBytes value) {
    value.getClass();
    keyValue_ = value;
  }

  public static VersionedKeyValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /** Sets the key value of {@code message}; used by {@link Builder}. */
  public static void applyKeyValue(VersionedKeyValue message, ImmutableBytes value) {
    message.setKeyValue(value);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static VersionedKeyValue parseFrom(ImmutableBytes data, ExtensionLookup extensionRegistry)
      throws InvalidMessageException {
    return (VersionedKeyValue) LiteMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(LiteMessage.Operation method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionedKeyValue();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "version_",
          "keyValue_",
        };
        String info =
            "";
        return messageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (VersionedKeyValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new LiteMessage.DefaultParser(DEFAULT_INSTANCE);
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
    throw null;
  }

  private static final VersionedKeyValue DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new VersionedKeyValue();
    LiteMessage.registerDefault(VersionedKeyValue.class, DEFAULT_INSTANCE);
  }

  public static VersionedKeyValue getDefaultInstanceShared() {
    return DEFAULT_INSTANCE;
  }

  private static volatile MessageParser PARSER;

  public static MessageParser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Builder for {@link VersionedKeyValue}.
   */
  public static final class Builder extends LiteMessage.BaseBuilder implements MessageView {
    public Builder() {
      super(VersionedKeyValue.getDefaultInstance());
    }

    @Override
    public AbstractLiteMessage.AbstractBuilder clone() {
      return super.copyBuilder();
    }

    @Override
    public MessageBase buildPartial() {
      return super.buildPartialMessage();
    }

    @Override
    public MessageBase getDefaultInstanceForType() {
      return super.defaultInstance();
    }

    public Builder setKeyValue(ImmutableBytes value) {
      copyOnWrite();
      VersionedKeyValue.applyKeyValue((VersionedKeyValue) instance, value);
      return this;
    }
  }
}
