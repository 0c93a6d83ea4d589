/*
 * Names lc.SuspendLambda SuspendLambda here; both names denote one type.
 */
package app.coroutines

typealias SuspendLambda = lc.SuspendLambda
