package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} holding the field descriptors of a detection event.
 */
public final class DetectionEventEncoder implements ObjectEncoder {
  public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();
  public static final FieldDescriptor errorCodeDescriptor;
  public static final FieldDescriptor isColdCallDescriptor;
  public static final FieldDescriptor imageInfoDescriptor;
  public static final FieldDescriptor detectorOptionsDescriptor;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    DetectionEventTagBuilder errorCodeTag = new DetectionEventTagBuilder();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    DetectionEventTagBuilder isColdCallTag = new DetectionEventTagBuilder();
    isColdCallTag.tag(2);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    DetectionEventTagBuilder imageInfoTag = new DetectionEventTagBuilder();
    imageInfoTag.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    DetectionEventTagBuilder detectorOptionsTag = new DetectionEventTagBuilder();
    detectorOptionsTag.tag(4);
    detectorOptionsDescriptor = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
  }

  @Override
  public final void encode(Object model, Object objectEncoderContext) {
    ObjectChecks.check(model);
    ObjectEncoderContext localObjectEncoderContext = (ObjectEncoderContext) objectEncoderContext;
    // Always fails.
    throw null;
  }
}
