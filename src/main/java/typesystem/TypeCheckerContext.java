/*
 * Declares a type-checking contract with no state or method bodies of its own. Every method takes
 * markers, constructors, name holders, projections or descriptors and returns a boolean, a count,
 * a derived type or nothing. Several methods chain by type: results from typeKind,
 * typeCaptureStatus and the two state methods are exactly the input types that other methods here,
 * or TypeEqualityChecker, accept. Implementers decide what state the void methods change.
 */
package typesystem;

import types.ClassifierType;
import types.CharacterSerializer;
import types.DefaultType;
import types.GetPresetTaskByIdUseCase;
import types.SimpleType;
import types.TypeParameterOwner;
import types.TypeProjection;

import typemodel.FqNameHolder;
import typemodel.TypeArgumentMarker;
import typemodel.TypeConstructor;
import typemodel.TypeConstructorMarker;
import typemodel.TypeMarker;

import descriptors.TypeParameterDescriptor;

import markers.TypeParameterMarker;

import java.util.ArrayList;
import java.util.Collection;

public interface TypeCheckerContext {
    int argumentCount(TypeConstructorMarker typeConstructorMarker);

    SimpleType typeOf(TypeConstructor typeConstructor);

    Collection supertypesOf(TypeConstructorMarker typeConstructorMarker);

    /**
     * Maps a ClassifierType to a DefaultType, as upperBoundOf does; typeKind below yields a
     * ClassifierType that either method accepts.
     */
    DefaultType typeArgumentBound(ClassifierType classifierType);

    boolean isMarkedNullable(TypeConstructorMarker typeConstructorMarker);

    TypeArgumentMarker typeProjection(TypeMarker typeMarker);

    /**
     * Unlike the other single-marker conversions, this one also takes a boolean that selects its
     * behaviour.
     */
    DefaultType makeNullable(TypeMarker typeMarker, boolean z);

    int parameterCount(TypeConstructor typeConstructor);

    TypeProjection erasedType(TypeParameterMarker typeParameterMarker);

    ScreenArgs typeParameterBounds(TypeConstructor typeConstructor);

    boolean isCapturedType(TypeMarker typeMarker);

    int indexOfParameter(TypeArgumentMarker typeArgumentMarker);

    boolean isStarProjection(TypeMarker typeMarker);

    Collection upperBounds(TypeMarker typeMarker);

    /**
     * Along with getTypeParameter, getTypeArgument and argumentAt, this method reads by int
     * position; the contract does not state the valid range.
     */
    TypeProjection getArgument(TypeArgumentMarker typeArgumentMarker, int index);

    /**
     * One of four void methods, together with markAsCaptured, clearCaptured and
     * addSubtypeConstraint, whose effects live only in the implementation's state.
     */
    void registerType(FqNameHolder fqNameHolder);

    /**
     * lowerBound, lowerBoundIfFlexible and upperBoundIfFlexible all map an FqNameHolder to a
     * DefaultType.
     */
    DefaultType lowerBound(FqNameHolder fqNameHolder);

    boolean isDenotable(TypeConstructorMarker typeConstructorMarker);

    CharacterSerializer asFlexibleType(FqNameHolder fqNameHolder);

    TypeConstructor typeConstructorOf(TypeMarker typeMarker);

    void markAsCaptured(TypeMarker typeMarker);

    void clearCaptured(TypeMarker typeMarker);

    boolean isClassType(TypeConstructor typeConstructor);

    /**
     * Combines exactly two markers, whereas createIntersection takes a whole list.
     */
    SimpleType intersectTypes(TypeMarker typeMarker, TypeMarker typeMarker2);

    ClassifierType typeKind(FqNameHolder fqNameHolder);

    TypeParameterDescriptor getTypeParameter(TypeConstructorMarker typeConstructorMarker, int index);

    boolean isNothingType(TypeMarker typeMarker);

    boolean isAnyType(TypeMarker typeMarker);

    MotionStateMachine captureFromArguments(TypeMarker typeMarker);

    DefaultType upperBoundOf(ClassifierType classifierType);

    int hashOfType(TypeParameterDescriptor typeParameterDescriptor);

    /**
     * The list is raw, so the compiler does not check the type of its elements.
     */
    SimpleType createIntersection(ArrayList arrayList);

    SimpleType makeNotNullable(TypeProjection typeProjection);

    /**
     * Returns a GetPresetTaskByIdUseCase, the same type representativeType accepts to produce a
     * DefaultType.
     */
    GetPresetTaskByIdUseCase typeCaptureStatus(TypeMarker typeMarker);

    boolean isInlineClass(TypeMarker typeMarker);

    void addSubtypeConstraint(TypeMarker typeMarker, TypeConstructorMarker typeConstructorMarker);

    boolean isEqualType(TypeMarker typeMarker, TypeMarker typeMarker2);

    boolean isPrimitiveType(TypeProjection typeProjection);

    FqNameHolder originalType(FqNameHolder fqNameHolder);

    DefaultType lowerBoundIfFlexible(FqNameHolder fqNameHolder);

    /**
     * Accepts the value typeCaptureStatus returns and maps it to a DefaultType.
     */
    DefaultType representativeType(GetPresetTaskByIdUseCase getPresetTaskByIdUseCase);

    boolean isNotNullType(TypeConstructorMarker typeConstructorMarker);

    TypeMarker withoutCaptured(TypeMarker typeMarker);

    boolean isIntersection(SimpleType simpleType);

    boolean hasFlexibleNullability(TypeConstructorMarker typeConstructorMarker);

    boolean isInlineType(TypeConstructorMarker typeConstructorMarker);

    boolean isTypeVariable(TypeConstructorMarker typeConstructorMarker);

    boolean isSingleClassifier(TypeConstructorMarker typeConstructorMarker);

    boolean areEqualTypeConstructors(TypeConstructorMarker typeConstructorMarker, TypeConstructorMarker typeConstructorMarker2);

    DefaultType upperBoundIfFlexible(FqNameHolder fqNameHolder);

    boolean hasAnnotation(TypeParameterDescriptor typeParameterDescriptor, TypeConstructorMarker typeConstructorMarker);

    TypeProjection getTypeArgument(TypeMarker typeMarker, int index);

    SimpleType identityType(FqNameHolder fqNameHolder);

    int typeParameterCount(FqNameHolder fqNameHolder);

    int annotationCount(TypeProjection typeProjection);

    boolean isFinalClass(TypeConstructor typeConstructor);

    boolean isStubType(FqNameHolder fqNameHolder);

    DefaultType typeWithNullability(TypeMarker typeMarker);

    /**
     * typeCheckerState and snapshotState both return TypeParameterOwner, the type that
     * TypeEqualityChecker.areCompatible compares in pairs.
     */
    TypeParameterOwner typeCheckerState(FqNameHolder fqNameHolder);

    TypeParameterOwner snapshotState(TypeMarker typeMarker);

    boolean isDefinitelyNotNull(FqNameHolder fqNameHolder);

    TypeProjection argumentAt(FqNameHolder fqNameHolder, int index);

    boolean isErrorType(TypeMarker typeMarker);
}
