/*
 * Declares an empty interface that types can implement as a tag; it requires no methods.
 */
package app.prefs;

public interface PrefsMarker {
}
