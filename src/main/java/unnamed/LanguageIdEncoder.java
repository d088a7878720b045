package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Keeps no state, so the shared INSTANCE serves every call.
 */
public final class LanguageIdEncoder implements ObjectEncoder {
   public static final LanguageIdEncoder INSTANCE = new LanguageIdEncoder();

   public final void encode(Object value, Object encoderContext) {
      ke5.a(value);
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      // Always fails with a NullPointerException.
      throw null;
   }

   static {
      // Each field gets its own e38 property, numbered 1 to 3 in the order the fields are declared
      // here.
      FieldDescriptor.Builder builder = FieldDescriptor.builder("identifyLanguageConfidenceThreshold");
      e38 property = new e38();
      property.a(1);
      builder.withProperty(property.b()).build();
      builder = FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold");
      property = new e38();
      property.a(2);
      builder.withProperty(property.b()).build();
      builder = FieldDescriptor.builder("confidenceThreshold");
      property = new e38();
      property.a(3);
      builder.withProperty(property.b()).build();
   }
}
