/*
 * Contract for applying a zoom ratio, reading the current ratio and resetting the zoom.
 */
package unnamed;

public interface ZoomControl {
   boolean applyZoom(float zoom);

   float getZoomRatio();

   void reset();
}
