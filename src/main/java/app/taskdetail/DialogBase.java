package app.taskdetail;

/**
 * Supertype of the task detail screen's dialog contents (ConfirmDialogState).
 */
public abstract class DialogBase {
}
