/*
 * A single-method contract that compares two TypeParameterOwner values and returns a boolean
 * answer.
 */
package typesystem;

import types.TypeParameterOwner;

public interface TypeEqualityChecker {
    boolean areCompatible(TypeParameterOwner typeParameterOwner, TypeParameterOwner typeParameterOwner2);
}
