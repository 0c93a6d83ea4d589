package app.flow5

/** The stored settings as the overview's survival streak reads them (app/flow5/AppSettingHolder.kt stays out). */
typealias AppSettingHolder = settingusecase.GetAppSettingFlowUseCase
