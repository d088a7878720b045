/*
 * Holds a native ad and destroys it when invoke() runs, for cleanup tied to a lifecycle.
 */
package unnamed;

 public final class DestroyRunnable  implements n53 {
        public final l13 nativeAd;

        public void invoke() {
            nativeAd.destroy();
        }

        public DestroyRunnable(l13 nativeAd) {
            this.nativeAd = nativeAd;
        }

}
