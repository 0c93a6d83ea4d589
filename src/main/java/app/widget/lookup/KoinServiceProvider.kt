/*
 * Resolves a dependency for a widget click action on demand, each time it is invoked. It looks in
 * the action's own Koin scope when the action is a KoinScopeComponent, and otherwise in the root
 * scope of the action's Koin instance.
 */
package app.widget.lookup

import app.session.PerformCheckInUseCase
import org.koin.core.component.KoinScopeComponent
import app.prefs.AppPreferences
import sound.ServiceFactory
import feedback.SoundPlayer
import studio.melsaro.appWidget.action.SingleTaskClickAction
import app.sync2.SyncWorkManager
import app.widget4.WidgetDataRefresher

// Resolves a Koin dependency for the widget action; serviceKind picks which one.
class KoinServiceProvider(val action: SingleTaskClickAction, val serviceKind: Int) : () -> Any? {

    /**
     * Codes 0 to 4 pick fixed types; any other value, including negatives, falls through to
     * ServiceFactory. Nothing is cached, so every call repeats the scope choice and the lookup.
     */
    override fun invoke(): Any? = when (serviceKind) {
        // The lookup passes no qualifier and no parameters, and Koin throws if the type has no
        // definition in the chosen scope.
        0 -> { (if ((action as Any) is KoinScopeComponent) (action as KoinScopeComponent).scope else action.getKoin().scopeRegistry.rootScope).get<PerformCheckInUseCase>(PerformCheckInUseCase::class, null, null) }
        1 -> { (if ((action as Any) is KoinScopeComponent) (action as KoinScopeComponent).scope else action.getKoin().scopeRegistry.rootScope).get<WidgetDataRefresher>(WidgetDataRefresher::class, null, null) }
        2 -> { (if ((action as Any) is KoinScopeComponent) (action as KoinScopeComponent).scope else action.getKoin().scopeRegistry.rootScope).get<SyncWorkManager>(SyncWorkManager::class, null, null) }
        3 -> { (if ((action as Any) is KoinScopeComponent) (action as KoinScopeComponent).scope else action.getKoin().scopeRegistry.rootScope).get<AppPreferences>(AppPreferences::class, null, null) }
        4 -> { (if ((action as Any) is KoinScopeComponent) (action as KoinScopeComponent).scope else action.getKoin().scopeRegistry.rootScope).get<SoundPlayer>(SoundPlayer::class, null, null) }
        else -> { (if ((action as Any) is KoinScopeComponent) (action as KoinScopeComponent).scope else action.getKoin().scopeRegistry.rootScope).get<ServiceFactory>(ServiceFactory::class, null, null) }
    }

}
