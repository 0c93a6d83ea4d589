/*
 * Makes the app's character flow use case available under this package's name.
 */
package character

typealias GetCharacterFlowUseCase = app.usecase.GetCharacterFlowUseCase
