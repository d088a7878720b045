package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared singleton; use INSTANCE.
 */
public final class FaceDetectorOptionsEncoder implements ObjectEncoder {
  public static final FaceDetectorOptionsEncoder INSTANCE = new FaceDetectorOptionsEncoder();
  public static final FieldDescriptor isFaceMeshEnabledDescriptor;
  public static final FieldDescriptor useCaseDescriptor;

  public void encode(Object obj, Object ctx) {
    ValueChecks.verify(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }

  static {
    // isFaceMeshEnabled is protobuf tag 1 and useCase is tag 2. Tags identify fields on the wire,
    // so renumbering breaks reading data encoded before the change.
    FieldDescriptor.Builder builder = FieldDescriptor.builder("isFaceMeshEnabled");
    ProtobufPropertyBuilder property = new ProtobufPropertyBuilder();
    property.tag(1);
    isFaceMeshEnabledDescriptor = builder.withProperty(property.build()).build();
    FieldDescriptor.Builder builder2 = FieldDescriptor.builder("useCase");
    ProtobufPropertyBuilder property2 = new ProtobufPropertyBuilder();
    property2.tag(2);
    useCaseDescriptor = builder2.withProperty(property2.build()).build();
  }
}
