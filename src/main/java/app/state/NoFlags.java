/*
 * Singleton FlagSet whose getFlags always returns zero, with no bits set.
 */
package app.state;

public final class NoFlags extends FlagSet {
    public static final NoFlags INSTANCE;
    static {

        INSTANCE = new NoFlags();
    }

    @Override
    public int getFlags() {
        return 0;
    }
}
