/*
 * Routes setting events to plain callbacks by acting as the flow collector for the view model's
 * event stream. Each event emitted to the collector is matched by type and passed to exactly one
 * callback, with the data it carries. collectSettingEvents connects the two by collecting the view
 * model's events into this collector.
 */
package settings

import kotlinx.coroutines.flow.FlowCollector
import studio.melsaro.data.model.Gender

class SettingEventCollector(
    val onSaveProfile: (Gender, String) -> Unit,
    val onLogout: () -> Unit,
    val onOpenFeedback: () -> Unit,
    val onOpenPrivacy: () -> Unit,
    val onOpenTerms: () -> Unit,
    val onOpenAbout: () -> Unit,
    val onOpenLicense: () -> Unit,
    val onOpenHelp: () -> Unit,
    val onSendFeedbackEmail: (String, String, String) -> Unit,
    val onOpenCustomService: () -> Unit,
    val onRefresh: () -> Unit
    ) : FlowCollector<SettingEvent> {
    override suspend fun emit(value: SettingEvent) {
        // Because the when is returned as a value, it must cover every SettingEvent type, so a new
        // event type needs its own branch here.
        return when (value) {
            is UpdateProfile -> onSaveProfile(value.gender, value.name)
            is LogoutEvent -> onLogout()
            is FeedbackEvent -> onOpenFeedback()
            is PrivacyEvent -> onOpenPrivacy()
            is LockedVip -> onOpenTerms()
            // ExpiredVip, TrialVip, ShareToGetVip, GiftVip and RefreshEvent carry no data and are
            // matched by equality rather than by type.
            ExpiredVip -> onOpenAbout()
            TrialVip -> onOpenLicense()
            ShareToGetVip -> onOpenHelp()
            is Feedback -> onSendFeedbackEmail("feedback@mail.example", "Melsaro App Feedback", value.text)
            GiftVip -> onOpenCustomService()
            RefreshEvent -> onRefresh()
        }
    }
}

// Forwards every event of the view model to the collector's callbacks.
suspend fun collectSettingEvents(viewModel: SettingViewModel, collector: SettingEventCollector) {
    // Collecting a SharedFlow never completes on its own, so this call suspends until the calling
    // coroutine is cancelled.
    viewModel.events.collect(collector)
}
