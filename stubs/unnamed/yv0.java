// Stand-in for a date-time value used by the ads code (not served): an instant in epoch milliseconds.
package unnamed;

public final class yv0 {
    private final long millis;

    public yv0(long millis) {
        this.millis = millis;
    }

    /** This instant plus the given hours. */
    public yv0 p(int hours) {
        return new yv0(millis + hours * 3600000L);
    }

    /** True when this instant is before now. */
    public boolean f() {
        return millis < System.currentTimeMillis();
    }
}
