package flowmapping

import app.model.AppSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * MainViewModel.isLoading: true while the settings state still holds [AppSetting.DEFAULT], the
 * value it starts with before the store has answered.
 */
class AppSettingFlowMapper(flow: Flow<Any?>, kind: Int) : Flow<Any?> by flow.map({ it === AppSetting.DEFAULT })
