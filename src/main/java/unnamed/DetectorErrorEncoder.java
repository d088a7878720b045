/*
 * Defines how a detector error record maps onto protobuf fields for the Firebase encoder
 * framework. The static initializer builds four field descriptors, each pairing a field name with
 * an AtProtobuf tag from 1 to 4, and `encode` receives the record with an `ObjectEncoderContext`.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class DetectorErrorEncoder implements ObjectEncoder {
  public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();
  public static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

  public static final FieldDescriptor IS_COLD_CALL_DESCRIPTOR;

  public static final FieldDescriptor IMAGE_INFO_DESCRIPTOR;

  public static final FieldDescriptor DETECTOR_OPTIONS_DESCRIPTOR;

  static {
    // Each descriptor is built the same way: a named builder gets an AtProtobuf property carrying
    // its wire tag. Tags must stay unique across the four descriptors, because the protobuf
    // encoding tells fields apart by tag alone.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(1);
    ERROR_CODE_DESCRIPTOR = errorCodeBuilder.withProperty(errorCodeTag.build()).build();

    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    AtProtobuf isColdCallTag = new AtProtobuf();
    isColdCallTag.tag(2);
    IS_COLD_CALL_DESCRIPTOR = isColdCallBuilder.withProperty(isColdCallTag.build()).build();

    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(3);
    IMAGE_INFO_DESCRIPTOR = imageInfoBuilder.withProperty(imageInfoTag.build()).build();

    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    detectorOptionsTag.tag(4);
    DETECTOR_OPTIONS_DESCRIPTOR = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
  }

  @Override
  public final void encode(Object object, Object context) {
    ValueUtils.identity(object);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
