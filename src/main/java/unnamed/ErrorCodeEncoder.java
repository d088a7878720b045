/*
 * A singleton ObjectEncoder whose class initialization builds a protobuf field descriptor named
 * errorCode with tag 1.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class ErrorCodeEncoder implements ObjectEncoder {
   public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

   public void encode(Object obj, Object ctx) {
      ValueUtils.identity(obj);
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      throw null;
   }

   static {
      // Protobuf tag numbers identify fields in the encoded bytes, so changing the tag changes the
      // wire format.
      FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
      AtProtobuf property = new AtProtobuf();
      property.tag(1);
      builder.withProperty(property.build()).build();
   }
}
