package app.flow5

import app.flow.EventRepository
import app.flow.ModelRepository
import app.flow.SettingRepository
import app.melsaro.util.ResourceProvider

/**
 * Holds the version model, app event and app setting repositories and the resource provider.
 */
class StartupDependencies(
    val versionModelRepository: ModelRepository,
    val appEventRepository: EventRepository,
    val appSettingRepository: SettingRepository,
    val resourceProvider: ResourceProvider
)
