package unnamed;

import com.google.firebase.inject.Provider;

public final class MlSdkTransportProvider implements Provider {
   public final TransportCreator transport;

   public MlSdkTransportProvider(TransportCreator transport) {
      this.transport = transport;
   }

   @Override
   public final Object get() {
      PayloadEncoding encoding = PayloadEncoding.of("proto");
      SdkPayloadTransformer transformer = new SdkPayloadTransformer();
      // Asks for a transport named FIREBASE_ML_SDK that carries byte[] payloads in proto encoding.
      return this.transport.create("FIREBASE_ML_SDK", byte[].class, encoding, transformer);
   }
}
