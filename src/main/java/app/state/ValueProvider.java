/*
 * Contract for collecting results filtered by a KindFilter and a Function1, and for resolving a
 * member name at a lookup location to a ClassifierDescriptor.
 */
package app.state;

import names.MemberName;

import descriptors.ClassifierDescriptor;

import lookup.LookupLocation;

import functions.Function1;

import java.util.Collection;

public interface ValueProvider {
    public abstract Collection collect(final KindFilter flags, final Function1 function1);

    public abstract ClassifierDescriptor resolve(final MemberName name, final LookupLocation lookupLocation);
}
