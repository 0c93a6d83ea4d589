/*
 * Shared action-parameter keys for the task widget, and a builder that packs one task's click
 * state into a CallbackAction. Each key is identified by its string, so code reading these
 * parameters must use the same key objects or names.
 */
package app.widget.lookup;

import actioncallback.CallbackAction;

import actionparams.ActionParameterFactory;
import actionparams.ActionParameterKey;
import actionparams.ActionParameterPair;

import app.model.TaskDifficulty;
import app.model.TaskType;

import java.util.UUID;

public abstract class AldaZaKeys {
    public static final ActionParameterKey appWidgetIdKey = new ActionParameterKey("appWidgetId");
    public static final ActionParameterKey taskIdKey = new ActionParameterKey("taskIdKey");
    public static final ActionParameterKey taskTypeKey = new ActionParameterKey("taskTypeKey");
    public static final ActionParameterKey taskDifficultyKey = new ActionParameterKey("taskDifficultyKey");
    public static final ActionParameterKey isCompleteKey = new ActionParameterKey("isCompleteKey");
    public static final ActionParameterKey dailyActionNumKey = new ActionParameterKey("dailyActionNumKey");
    public static final ActionParameterKey currentActionNumKey = new ActionParameterKey("currentActionNumKey");

    public static final CallbackAction createTaskState(UUID uuid, TaskDifficulty taskDifficulty, boolean z, int i, int i2, TaskType taskType) {
        // Maps the six values to keys: uuid to taskIdKey, z (boxed) to isCompleteKey, i to
        // dailyActionNumKey, i2 to currentActionNumKey, then difficulty and type. appWidgetIdKey
        // is not included in this set.
        return new CallbackAction(ActionParameterFactory.parametersOf(new ActionParameterPair(taskIdKey, uuid), new ActionParameterPair(taskDifficultyKey, taskDifficulty), new ActionParameterPair(isCompleteKey, Boolean.valueOf(z)), new ActionParameterPair(dailyActionNumKey, Integer.valueOf(i)), new ActionParameterPair(currentActionNumKey, Integer.valueOf(i2)), new ActionParameterPair(taskTypeKey, taskType)));
    }
}
