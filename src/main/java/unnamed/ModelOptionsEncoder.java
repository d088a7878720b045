/*
 * A singleton ObjectEncoder whose class initialization builds protobuf field descriptors for
 * options with tag 1 and errorCode with tag 2.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class ModelOptionsEncoder implements ObjectEncoder {
   public static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();

   public void encode(Object obj, Object ctx) {
      ValueUtils.identity(obj);
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      throw null;
   }

   static {
      FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
      AtProtobuf property = new AtProtobuf();
      property.tag(1);
      builder.withProperty(property.build()).build();
      // errorCode takes tag 2 here but tag 1 in ErrorCodeEncoder. Protobuf tags are scoped to each
      // message, so both can coexist.
      FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
      AtProtobuf property2 = new AtProtobuf();
      property2.tag(2);
      builder2.withProperty(property2.build()).build();
   }
}
