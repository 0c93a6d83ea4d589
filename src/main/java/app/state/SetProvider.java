/*
 * Extends ValueProvider with lookups of items and entries by member name and lookup location, plus
 * getters for key, value and entry sets; INSTANCES exposes the shared Instances object.
 */
package app.state;

import names.MemberName;

import lookup.LookupLocation;

import java.util.Collection;
import java.util.Set;

public interface SetProvider extends ValueProvider {
    Instances INSTANCES = Instances.instances;

    public abstract Collection loadItems(final MemberName name, final LookupLocation lookupLocation);

    public abstract Set getKeys();

    public abstract Set getValues();

    public abstract Collection loadEntries(final MemberName name, final LookupLocation lookupLocation);

    public abstract Set getEntries();
}
