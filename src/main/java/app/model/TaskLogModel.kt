/*
 * Another name for TaskLog, so it keeps TaskLogSerializer and its defaults.
 */
package app.model

typealias TaskLogModel = TaskLog
