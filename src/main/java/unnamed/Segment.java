/*
 * A byte buffer, 8192 bytes for new segments, whose readable bytes run from pos to limit, linked
 * into a circular list through next and prev. shared marks an array that another segment also
 * references, and such a segment is never rebased; owner marks a segment that may take appended
 * bytes. split, compact and writeTo move bytes between neighbours, and push and pop relink the
 * list.
 */
package unnamed;

public final class Segment {
   public final byte[] data;
   public int pos;
   public int limit;
   public boolean shared;
   public boolean owner;
   public Segment next;
   public Segment prev;
   public static final Companion Companion = new Companion(null);

   /**
    * Example: this holds 1000 bytes and prev has pos 600 and limit 7500 and is not shared; 692
    * free bytes at the end plus 600 reusable at the front make 1292, which is at least 1000, so
    * the bytes move into prev and this segment leaves the list and goes to m54.b.
    */
   public final void compact() {
      Segment target = this.prev;
      if (target == this) {
         i54.a("cannot compact");
         return;
      }

      Segment previous = this.prev;
      if (previous.owner) {
         int byteCount = this.limit - this.pos;
         previous = this.prev;
         int availableByteCount = 8192 - previous.limit;
         previous = this.prev;
         int reusableByteCount;
         // The front space of a shared prev cannot count, since writeTo will not rebase a shared
         // sink.
         if (previous.shared) {
            reusableByteCount = 0;
         } else {
            previous = this.prev;
            reusableByteCount = previous.pos;
         }

         reusableByteCount += availableByteCount;
         if (byteCount <= reusableByteCount) {
            target = this.prev;
            this.writeTo(target, byteCount);
            this.pop();
            m54.b(this);
         }
      }

   }

   /**
    * Returns the successor, or null when this was the only segment; this is left unlinked.
    */
   public final Segment pop() {
      Segment result = this.next;
      if (result == this) {
         result = null;
      }

      Segment neighbor = this.prev;
      neighbor.next = this.next;
      neighbor = this.next;
      neighbor.prev = this.prev;
      this.next = null;
      this.prev = null;
      return result;
   }

   public final Segment push(Segment segment) {
      segment.prev = this;
      segment.next = this.next;
      Segment following = this.next;
      following.prev = segment;
      this.next = segment;
      return segment;
   }

   /**
    * Example: pos 100, limit 3000, split(500): since 500 is under 1024, a new segment from m54.c()
    * is filled through lo.h from pos 100. Then this.pos becomes 600, and the prefix sits just
    * before this.
    */
   public final Segment split(int byteCount) {
      if (byteCount > 0 && byteCount <= this.limit - this.pos) {
         Segment prefix;
         if (byteCount >= 1024) {
            prefix = this.sharedCopy();
         } else {
            prefix = m54.c();
            lo.h(this.data, prefix.data, 0, this.pos, this.pos + byteCount, 2, null);
         }

         prefix.limit = prefix.pos + byteCount;
         this.pos += byteCount;
         Segment previous = this.prev;
         previous.push(prefix);
         return prefix;
      } else {
         rx.a("byteCount out of range");
         return null;
      }
   }

   public final Segment sharedCopy() {
      this.shared = true;
      return new Segment(this.data, this.pos, this.limit, true, false);
   }

   public final void writeTo(Segment sink, int byteCount) {
      if (!sink.owner) {
         i54.a("only owner can write");
         return;
      }

      // Example: sink pos 3000, limit 8000, 1000 bytes to add: 9000 is over 8192, but 8000 + 1000
      // - 3000 = 6000 fits, so the sink is rebased to pos 0 and limit 5000, then grows to 6000.
      if (sink.limit + byteCount > 8192) {
         if (sink.shared) {
            h54.a();
            return;
         }

         if (sink.limit + byteCount - sink.pos > 8192) {
            h54.a();
            return;
         }

         lo.h(sink.data, sink.data, 0, sink.pos, sink.limit, 2, null);
         sink.limit -= sink.pos;
         sink.pos = 0;
      }

      lo.d(this.data, sink.data, sink.limit, this.pos, this.pos + byteCount);
      sink.limit += byteCount;
      this.pos += byteCount;
   }

   public Segment() {
      this.data = new byte[8192];
      this.owner = true;
      this.shared = false;
   }

   public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
      super();
      this.data = data;
      this.pos = pos;
      this.limit = limit;
      this.shared = shared;
      this.owner = owner;
   }

   public static final class Companion {
      public Companion(ix0 marker) {
         this();
      }

      public Companion() {
      }
   }
}
