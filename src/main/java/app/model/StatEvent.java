/*
 * Abstract LevelEvent2 subtype that the attribute and level change events extend.
 */
package app.model;

public abstract class StatEvent extends LevelEvent2 {
}
