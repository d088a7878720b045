/*
 * A character matcher that matches nothing: a returns false for every char.
 */
package unnamed;

public final class NoneCharMatcher extends sva {
    public static final vib INSTANCE = new NoneCharMatcher();

    @Override
    public final boolean a(char c) {
        return false;
    }
    public NoneCharMatcher() {
        super("CharMatcher.none()");
    }
}
