/*
 * Creates one shared instance of itself and one default GetTaskProgressForDateUseCase when the
 * class initializes.
 */
package typesystem;

public final class TypeSystemSingletons {
    public static final TypeSystemSingletons INSTANCE = new TypeSystemSingletons();
    public static final GetTaskProgressForDateUseCase defaultState = new GetTaskProgressForDateUseCase();
}
