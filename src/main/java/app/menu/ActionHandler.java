package app.menu;

import app.functions.Callback;

/**
 * Adds no members; it only gives Callback a menu-specific type.
 */
public interface ActionHandler extends Callback {
}
