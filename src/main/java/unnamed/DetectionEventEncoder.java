/*
 * Builds four protobuf field descriptors for a detection event at class load: errorCode,
 * isColdCall, imageInfo and detectorOptions, tagged 1 to 4 in that order. They are exposed as
 * constants next to a single shared encoder instance.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * {@link ObjectEncoder} holding the field descriptors of a detection event.
 */
public final class DetectionEventEncoder implements ObjectEncoder {
  /**
   * One instance serves every caller, since the class has no instance fields.
   */
  public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();
  public static final FieldDescriptor errorCodeDescriptor;
  public static final FieldDescriptor isColdCallDescriptor;
  public static final FieldDescriptor imageInfoDescriptor;
  public static final FieldDescriptor detectorOptionsDescriptor;

  static {
    // Each descriptor is built in three steps: name the field, attach an AtProtobuf property
    // carrying its tag number, then build. Tag numbers must stay unique across the four fields,
    // because each number identifies one field in the encoded protobuf output.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    AtProtobuf isColdCallTag = new AtProtobuf();
    isColdCallTag.tag(2);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    detectorOptionsTag.tag(4);
    detectorOptionsDescriptor = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
  }

  /**
   * ValueUtils.identity hands back the model unchanged, and the context is cast to the Firebase
   * ObjectEncoderContext type before the method's final statement.
   */
  @Override
  public final void encode(Object model, Object objectEncoderContext) {
    ValueUtils.identity(model);
    ObjectEncoderContext localObjectEncoderContext = (ObjectEncoderContext) objectEncoderContext;
    // Always fails.
    throw null;
  }
}
