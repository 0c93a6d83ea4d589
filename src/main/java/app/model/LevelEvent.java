/*
 * Abstract subtype of LevelEvent2 with no members of its own.
 */
package app.model;

public abstract class LevelEvent extends LevelEvent2 {
}
