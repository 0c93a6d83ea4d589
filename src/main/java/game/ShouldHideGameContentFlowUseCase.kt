/*
 * The game package's name for HideGameContentStore; both are one type.
 */
package game

typealias ShouldHideGameContentFlowUseCase = app.helper.HideGameContentStore
