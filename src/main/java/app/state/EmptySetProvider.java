/*
 * Singleton provider whose keys, values and entries are all the shared EmptySets.EMPTY set, so
 * every getter returns the same object.
 */
package app.state;

import sets.EmptySets;

import java.util.Set;

public final class EmptySetProvider extends AbstractSetProvider {
    public static final EmptySetProvider INSTANCE;
    static {

        INSTANCE = new EmptySetProvider();
    }

    @Override
    public Set getKeys() {
        return EmptySets.EMPTY;
    }

    @Override
    public Set getValues() {
        return EmptySets.EMPTY;
    }

    @Override
    public Set getEntries() {
        return EmptySets.EMPTY;
    }
}
