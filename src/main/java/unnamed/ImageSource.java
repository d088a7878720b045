/*
 * Wraps an image producer as an ImageFeed that passes each produced frame to the current
 * ImageHandler, while capping how many frames are held at once. The producer's listener calls
 * deliverImage, which counts the frame as outstanding and then either wraps it in an OutputImage
 * or releases it and passes null to the handler. Every release goes through closeImage, which
 * lowers the count. Closing moves the state from ACTIVE to CLOSING, and the producer itself is
 * closed only once the count reaches zero. Timestamp callbacks from the producer are forwarded to
 * the listener when one is set.
 */
package unnamed;

import android.view.Surface;

import java.util.Objects;
import java.util.Set;

public final class ImageSource implements ImageFeed {
   public final ImageProducer delegate;
   /**
    * The maximum number of frames that may be outstanding at once. The factory sets it two below
    * the producer's maximum image count.
    */
   public final int bufferLimit;
   public final LoggedAtomic state;
   /**
    * Counts frames that have been delivered but not yet released: it is raised on arrival and
    * lowered in closeImage.
    */
   public final AtomicCounter outstandingCount;
   public final Surface surface;
   public final LoggedAtomic latestImage;
   public final LoggedAtomic listenerRef;
   public static final Factory FACTORY = new Factory((CtorMarker) null);

   /**
    * The listener is read at call time, so timestamps that arrive before setListener is called are
    * dropped.
    */
   public static void notifyListener(ImageSource source, long timestamp, Set keys) {
      Objects.requireNonNull(keys);
      ImageListener listener = source.getListener();
      if (listener != null) {
         listener.onTimestamps(timestamp, keys);
      }

   }

   public static final void deliverImage(ImageSource source, int width, int height, ImageFrame imageFrame) {
      source.dispatchImage(width, height, imageFrame);
   }

   @Override
   public void setListener(ImageListener listener) {
      this.listenerRef.set(listener);
   }

   public ImageListener getListener() {
      return (ImageListener) this.listenerRef.get();
   }

   @Override
   public void setImageHandler(ImageHandler imageHandler) {
      this.latestImage.set(imageHandler);
   }

   public ImageHandler getImage() {
      return (ImageHandler) this.latestImage.get();
   }

   public final void dispatchImage(int width, int height, ImageFrame imageFrame) {
      // The count is raised before any check, so each path below reaches closeImage once for this
      // frame to keep the count balanced. Example: with bufferLimit 2, a third frame that arrives
      // while two are still open sees outstanding 3 and takes the release path.
      int outstanding = this.outstandingCount.incrementAndGet();
      ImageHandler handler = this.getImage();
      if (handler == null) {
         this.closeImage(imageFrame);
         return;
      }
      // Frames beyond the buffer limit, or arriving after close, are released and reported without an image.
      if (outstanding <= this.bufferLimit && this.state.get() == State.ACTIVE) {
         // The handler now owns the OutputImage, and the frame stays counted until that image is
         // closed.
         handler.handle(width, height, imageFrame.getTimestamp(), new OutputImage(imageFrame, width, height, null));
         return;
      }

      // The timestamp is read before the frame is closed, because the value comes from the frame
      // itself.
      long ts = imageFrame.getTimestamp();
      this.closeImage(imageFrame);
      handler.handle(width, height, ts, null);
   }

   public final void closeImage(ImageFrame image) {
      Objects.requireNonNull(image);
      Closeables.close(image);
      this.outstandingCount.decrementAndGet();
      // While the source is closing, every release retries finalization, so the producer gets
      // closed when the last frame goes.
      if (this.state.get() != State.ACTIVE) {
         this.maybeFinalize();
      }

   }

   public final void maybeFinalize() {
      Object current = this.state.get();
      State closed = State.CLOSED;
      if (current != closed) {
         // Frames are still open, so the producer is flushed and the remaining releases will
         // finish the shutdown later.
         if (this.outstandingCount.get() != 0) {
            this.delegate.flush();
            return;
         }
         // The compare-and-set lets only one caller move the state from CLOSING to CLOSED and
         // close the producer, even when several releases race here.
         if (this.state.compareAndSet(State.CLOSING, closed)) {
            Closeables.close(this.delegate);
         }
      }

   }

   @Override
   public Surface getSurface() {
      return this.surface;
   }

   @Override
   public Object getValue(Key key) {
      Objects.requireNonNull(key);
      return this.delegate.getValue(key);
   }

   @Override
   public void close() {
      // Only the first close leaves ACTIVE; any later call does nothing.
      if (this.state.compareAndSet(State.ACTIVE, State.CLOSING)) {
         this.maybeFinalize();
      }

   }

   @Override
   public String toString() {
      return "ImageSource(" + this.delegate + ")";
   }

   public ImageSource(ImageProducer delegate, int bufferLimit) {
      Objects.requireNonNull(delegate);
      this.delegate = delegate;
      this.bufferLimit = bufferLimit;
      this.state = Atomics.loggedReference(State.ACTIVE);
      this.outstandingCount = Atomics.counter(0);
      this.surface = delegate.getSurface();
      this.latestImage = Atomics.loggedReference(null);
      this.listenerRef = Atomics.loggedReference(null);
      // Listeners are registered in the constructor, so frames can arrive before any handler is
      // set. Such frames are closed immediately.
      delegate.addListener(new ImageProducer.Listener() {
         @Override
         public final void onImage(int width, int height, ImageFrame imageFrame) {
            Objects.requireNonNull(imageFrame);
            ImageSource.deliverImage(ImageSource.this, width, height, imageFrame);
         }
      });
      delegate.addTimestampCallback((timestamp, keys) -> notifyListener(this, timestamp, keys));
   }

   public static final class Factory {
      public final ImageFeed createSource(ImageProducer delegate) {
         Objects.requireNonNull(delegate);
         // Example: a producer with 4 max images gives a limit of 2. A producer with 2 or fewer
         // gives a limit of 0 or less, so every frame is released and the handler gets a null
         // image.
         int bufferLimit = delegate.getMaxImages() - 2;
         return new ImageSource(delegate, bufferLimit);
      }

      public Factory() {
      }

      public Factory(CtorMarker marker) {
         this();
      }
   }

   public final class OutputImage implements ImageFrame, Releasable {
      public final ImageFrame delegate;
      public final int height;
      public final int width;
      public final AtomicFlag closed;

      @Override
      public int getHeight() {
         return this.height;
      }

      @Override
      public int getWidth() {
         return this.width;
      }

      @Override
      public long getTimestamp() {
         return this.delegate.getTimestamp();
      }

      @Override
      public Object getValue(Key key) {
         Objects.requireNonNull(key);
         return this.delegate.getValue(key);
      }

      @Override
      public void close() {
         // The flag turns a second close, including the one from finalize, into a no-op, so each
         // frame is released and counted down only once.
         if (this.closed.compareAndSet(false, true)) {
            ImageSource.this.closeImage(this.delegate);
         }

      }

      @Override
      public final void finalize() {
         // Releases the frame if it was dropped without close, at the point the garbage collector
         // finalizes the wrapper.
         close();
      }

      @Override
      public String toString() {
         // Example: width 640, height 480 and timestamp 7 give "OutputImage-s640_o480-t7".
         return "OutputImage-s" + this.getWidth() + "_o" + this.getHeight() + "-t" + this.getTimestamp();
      }

      public OutputImage(ImageFrame delegate, int width, int height) {
         Objects.requireNonNull(delegate);
         this.delegate = delegate;
         this.width = width;
         this.height = height;
         this.closed = Atomics.flag(false);
      }

      public OutputImage(ImageFrame delegate, int width, int height, CtorMarker marker) {
         this(delegate, width, height);
      }
   }

   /**
    * States only move forward, ACTIVE to CLOSING to CLOSED, and each step is made by
    * compare-and-set.
    */
   public enum State {
      ACTIVE,
      CLOSING,
      CLOSED;

      private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());

      public static EnumEntryList getEntries() {
         return $ENTRIES;
      }
   }
}
