package app.state;

/**
 * Shared singleton whose getFlags returns the mask computed once in the static block.
 */
public final class AllFlags extends FlagSet {
    public static final AllFlags INSTANCE;
    public static final int FLAGS;
    static {

        INSTANCE = new AllFlags();
        // Every kind in the full mask except the primary and secondary kinds.
        FLAGS = ~(KindFilter.SECONDARY_MASK | KindFilter.PRIMARY_MASK) & KindFilter.ALL_MASK;
    }

    @Override
    public int getFlags() {
        return AllFlags.FLAGS;
    }
}
