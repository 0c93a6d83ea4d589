/*
 * Lets code refer to DataResetter under the ResetAllDataUseCase name.
 */
package usecase

typealias ResetAllDataUseCase = app.helper.DataResetter
