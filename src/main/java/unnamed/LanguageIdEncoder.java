/*
 * An ObjectEncoder with one shared instance; its static block describes three protobuf fields,
 * identifyLanguageConfidenceThreshold, identifyAllLanguagesConfidenceThreshold and
 * confidenceThreshold, with tags 1, 2 and 3.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class LanguageIdEncoder implements ObjectEncoder {
   public static final LanguageIdEncoder INSTANCE = new LanguageIdEncoder();

   public final void encode(Object value, Object encoderContext) {
      ValueUtils.identity(value);
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      // Always fails with a NullPointerException.
      throw null;
   }

   static {
      // Each descriptor is built from a field name plus an AtProtobuf property carrying its tag,
      // and builder and property are reassigned for the next field.
      FieldDescriptor.Builder builder = FieldDescriptor.builder("identifyLanguageConfidenceThreshold");
      AtProtobuf property = new AtProtobuf();
      property.tag(1);
      builder.withProperty(property.build()).build();
      builder = FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold");
      property = new AtProtobuf();
      property.tag(2);
      builder.withProperty(property.build()).build();
      builder = FieldDescriptor.builder("confidenceThreshold");
      property = new AtProtobuf();
      property.tag(3);
      builder.withProperty(property.build()).build();
   }
}
