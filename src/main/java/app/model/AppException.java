/*
 * Checked exception for the app whose constructors pass any given message and cause straight to
 * Exception.
 */
package app.model;

public final class AppException extends Exception {
    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException(Throwable cause) {
        super(cause);
    }
}
