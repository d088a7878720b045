package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} holding the field descriptors of an error statistics event.
 */
public final class ErrorStatsEncoder implements ObjectEncoder {
  public static final ErrorStatsEncoder INSTANCE = new ErrorStatsEncoder();
  public static final FieldDescriptor supportedFormatsDescriptor;
  public static final FieldDescriptor durationMsDescriptor;
  public static final FieldDescriptor errorCodeDescriptor;
  public static final FieldDescriptor allowManualInputDescriptor;

  static {
    FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
    ErrorStatsTagBuilder supportedFormatsTag = new ErrorStatsTagBuilder();
    supportedFormatsTag.tag(1);
    supportedFormatsDescriptor = supportedFormatsBuilder.withProperty(supportedFormatsTag.build()).build();
    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    ErrorStatsTagBuilder durationMsTag = new ErrorStatsTagBuilder();
    durationMsTag.tag(2);
    durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ErrorStatsTagBuilder errorCodeTag = new ErrorStatsTagBuilder();
    errorCodeTag.tag(3);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder allowManualInputBuilder = FieldDescriptor.builder("allowManualInput");
    ErrorStatsTagBuilder allowManualInputTag = new ErrorStatsTagBuilder();
    allowManualInputTag.tag(4);
    allowManualInputDescriptor = allowManualInputBuilder.withProperty(allowManualInputTag.build()).build();
  }

  @Override
  public final void encode(Object model, Object objectEncoderContext) {
    ObjectChecks.check(model);
    ObjectEncoderContext localObjectEncoderContext = (ObjectEncoderContext) objectEncoderContext;
    // Always fails.
    throw null;
  }
}
