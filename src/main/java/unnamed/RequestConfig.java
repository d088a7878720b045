/*
 * An abstract request configuration read through accessors; builder() returns an s2c with three
 * values preset, g(y4c.a()), e(false) and d(true), before callers set the rest.
 */
package unnamed;

import android.net.Uri;

public abstract class RequestConfig {
   public static g4c builder() {
      s2c builder = new s2c();
      builder.g(y4c.a());
      builder.e(false);
      builder.d(true);
      return builder;
   }

   public abstract w77 getMetadata();

   public abstract Uri getUri();

   public abstract t12 getPolicy();

   public abstract e7c getSettings();

   public abstract boolean isEnabled();

   public abstract boolean isPrefetch();

   public abstract r83 getCacheConfig();
}
