/*
 * A singleton ObjectEncoder that describes two protobuf fields, isFaceMeshEnabled with tag 1 and
 * useCase with tag 2. Both descriptors are built once, when the class loads.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class FaceDetectorOptionsEncoder implements ObjectEncoder {
  public static final FaceDetectorOptionsEncoder INSTANCE = new FaceDetectorOptionsEncoder();
  /**
   * Both descriptors are assigned in the static block, which runs before any use of the class.
   * Each descriptor pairs a field name with its tag.
   */
  public static final FieldDescriptor isFaceMeshEnabledDescriptor;
  public static final FieldDescriptor useCaseDescriptor;

  public void encode(Object obj, Object ctx) {
    ValueUtils.identity(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }

  static {
    // In the protobuf encoding, fields are identified by tag, not by name, so each tag must stay
    // unique within the message and must not change.
    FieldDescriptor.Builder builder = FieldDescriptor.builder("isFaceMeshEnabled");
    AtProtobuf property = new AtProtobuf();
    property.tag(1);
    isFaceMeshEnabledDescriptor = builder.withProperty(property.build()).build();
    FieldDescriptor.Builder builder2 = FieldDescriptor.builder("useCase");
    AtProtobuf property2 = new AtProtobuf();
    property2.tag(2);
    useCaseDescriptor = builder2.withProperty(property2.build()).build();
  }
}
