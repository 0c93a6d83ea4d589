/*
 * Marker interface that is a Callback and adds no members of its own.
 */
package app.menu;

import functions.Callback;

public interface ActionHandler extends Callback {
}
