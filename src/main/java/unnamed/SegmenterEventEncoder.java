/*
 * Holds a shared encoder instance for a segmenter event. Its static initializer builds field
 * descriptors for errorCode, tagged 1, and subjectSegmenterOptions, tagged 2, naming each field
 * and attaching its AtProtobuf tag.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * {@link ObjectEncoder} for a segmenter event.
 */
public final class SegmenterEventEncoder implements ObjectEncoder {
  /**
   * Single shared instance; no per-instance state exists.
   */
  public static final SegmenterEventEncoder INSTANCE = new SegmenterEventEncoder();

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(1);
    errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder subjectSegmenterOptionsBuilder = FieldDescriptor.builder("subjectSegmenterOptions");
    AtProtobuf subjectSegmenterOptionsTag = new AtProtobuf();
    subjectSegmenterOptionsTag.tag(2);
    subjectSegmenterOptionsBuilder.withProperty(subjectSegmenterOptionsTag.build()).build();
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
