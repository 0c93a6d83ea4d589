/*
 * Makes settingusecase.GetAppSettingFlowUseCase reachable under the same name from app.setting.
 */
package app.setting

typealias GetAppSettingFlowUseCase = settingusecase.GetAppSettingFlowUseCase
