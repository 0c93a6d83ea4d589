/*
 * Final subclass of SchedulerBase that adds no members of its own.
 */
package app.coroutines;

import app.scheduler.SchedulerBase;

public final class DispatcherScope extends SchedulerBase {
}
