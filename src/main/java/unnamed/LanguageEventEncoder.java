/*
 * Holds a shared encoder instance for a language event. Its static initializer builds field
 * descriptors for language, tagged 1, and inferenceCommonLogEvent, tagged 2, using the same
 * AtProtobuf steps as the other encoders.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * {@link ObjectEncoder} for a language event.
 */
public final class LanguageEventEncoder implements ObjectEncoder {
  /**
   * Single shared instance; the class keeps no instance state.
   */
  public static final LanguageEventEncoder INSTANCE = new LanguageEventEncoder();

  static {
    FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("language");
    AtProtobuf languageTag = new AtProtobuf();
    languageTag.tag(1);
    languageBuilder.withProperty(languageTag.build()).build();
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = new AtProtobuf();
    inferenceCommonLogEventTag.tag(2);
    inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
  }

  /**
   * The model passes through ValueUtils.identity unchanged, and the context is cast to
   * ObjectEncoderContext.
   */
  @Override
  public final void encode(Object model, Object objectEncoderContext) {
    ValueUtils.identity(model);
    ObjectEncoderContext localObjectEncoderContext = (ObjectEncoderContext) objectEncoderContext;
    // Always fails.
    throw null;
  }
}
