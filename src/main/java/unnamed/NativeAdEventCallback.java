/*
 * Attached to each loaded native ad; e() invokes the rg0 that travels with the ad through the
 * pending queue and on to u13.b, while the other events use the interface defaults.
 */
package unnamed;

 public final class NativeAdEventCallback implements  m13{
        public final rg0 extras;

        public void e() {
            extras.invoke();
        }

        public void f() {
            m13.super.f();
        }

        public void c() {
            m13.super.c();
        }

        public void b() {
            m13.super.b();
        }

        public void d() {
            m13.super.d();
        }

        public void h(b5 impressionData) {
            m13.super.h(impressionData);
        }

        public void g(oo1 error) {
            m13.super.g(error);
        }

        public NativeAdEventCallback(rg0 extras) {
            this.extras = extras;
        }
}
