/*
 * Each call to a builds a new j98 from userId plus the fixed defaultName and defaultLevel fields.
 */
package unnamed;

public final class StringSourceFactory implements u48 {
    public final String defaultName = "";
    public final int defaultLevel = 2;

    @Override
    public final mo7 a(String userId) {
        return new j98(this.defaultName, userId, true, this.defaultLevel, true, true);
    }

}
