/*
 * Common base type for dialog states such as ConfirmDelete; it adds no members.
 */
package studio.melsaro.ui;

public abstract class DialogState {
}
