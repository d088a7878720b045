/*
 * Supplies, on every get call, a transport from the factory named FIREBASE_ML_SDK that sends
 * byte[] payloads with proto encoding.
 */
package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class MlSdkTransportProvider implements Provider {
   public final TransportFactory transport;

   public MlSdkTransportProvider(TransportFactory transport) {
      this.transport = transport;
   }

   @Override
   public final Object get() {
      Encoding encoding = Encoding.of("proto");
      // The payloads are already encoded bytes, so this transformer passes them through unchanged.
      Transformer transformer = ByteArrayTransform.INSTANCE;
      return this.transport.getTransport("FIREBASE_ML_SDK", byte[].class, encoding, transformer);
   }
}
