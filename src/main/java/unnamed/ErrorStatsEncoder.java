/*
 * Builds four protobuf field descriptors for an error statistics event at class load:
 * supportedFormats, durationMs, errorCode and allowManualInput, tagged 1 to 4 in that order. They
 * are exposed as constants alongside a single shared encoder.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * {@link ObjectEncoder} holding the field descriptors of an error statistics event.
 */
public final class ErrorStatsEncoder implements ObjectEncoder {
  /**
   * A single instance is enough because the class keeps no per-instance state.
   */
  public static final ErrorStatsEncoder INSTANCE = new ErrorStatsEncoder();
  public static final FieldDescriptor supportedFormatsDescriptor;
  public static final FieldDescriptor durationMsDescriptor;
  public static final FieldDescriptor errorCodeDescriptor;
  public static final FieldDescriptor allowManualInputDescriptor;

  static {
    // Each descriptor is built the same way: name the field, attach an AtProtobuf property with
    // its tag, then build. Tags must stay unique and unchanged, because the number, not the name,
    // marks the field in encoded output.
    FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
    AtProtobuf supportedFormatsTag = new AtProtobuf();
    supportedFormatsTag.tag(1);
    supportedFormatsDescriptor = supportedFormatsBuilder.withProperty(supportedFormatsTag.build()).build();
    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    AtProtobuf durationMsTag = new AtProtobuf();
    durationMsTag.tag(2);
    durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(3);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder allowManualInputBuilder = FieldDescriptor.builder("allowManualInput");
    AtProtobuf allowManualInputTag = new AtProtobuf();
    allowManualInputTag.tag(4);
    allowManualInputDescriptor = allowManualInputBuilder.withProperty(allowManualInputTag.build()).build();
  }

  /**
   * ValueUtils.identity returns the model as given, and the context is cast to
   * ObjectEncoderContext before the closing statement.
   */
  @Override
  public final void encode(Object model, Object objectEncoderContext) {
    ValueUtils.identity(model);
    ObjectEncoderContext localObjectEncoderContext = (ObjectEncoderContext) objectEncoderContext;
    // Always fails.
    throw null;
  }
}
