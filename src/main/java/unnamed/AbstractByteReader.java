/*
 * Holds a read limit that popLimit swaps: it stores the new value and returns the old one so the
 * caller can restore it.
 */
package unnamed;

public abstract class AbstractByteReader extends n59 {
    public int limit;

    public AbstractByteReader(byte[] buf, int off, int len, boolean copy, d59 local) {
        super(null);
        this.limit = Integer.MAX_VALUE;
    }

    public final int popLimit(int limit) {
        int oldLimit = this.limit;
        this.limit = limit;
        return oldLimit;
    }
}
