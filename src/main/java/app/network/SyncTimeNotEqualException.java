/*
 * Exception for a sync time mismatch, with a shared SYNC_TIME_NOT_EQUAL instance. Every instance
 * equals every other instance of the class and hashes to one constant, which keeps equals and
 * hashCode consistent. toString gives only the class name, without the message.
 */
package app.network;

public final class SyncTimeNotEqualException extends Exception {
    public static final SyncTimeNotEqualException SYNC_TIME_NOT_EQUAL = new SyncTimeNotEqualException("sync time not equal");

    public SyncTimeNotEqualException(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof SyncTimeNotEqualException);
    }

    @Override
    public final int hashCode() {
        return -405629106;
    }

    @Override
    public final String toString() {
        return "SyncTimeNotEqualException";
    }
}
