/*
 * Starts the main screen. It reads the splash setting and the first destination before drawing,
 * sets how the system splash leaves, launches MainViewModel's start-up jobs, and then shows
 * MainScreenContent. Jobs on lifecycleScope end with the activity, while jobs on viewModelScope
 * end when the view model is cleared. Each resume refreshes the time zone and the exact-alarm
 * permission, and start and stop report the app's visibility.
 */
package studio.galvelio.melsaro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.SplashScreenView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.data.TimeZoneObserver
import app.reminder.ExactAlarmPermission
import app.reminder.isExactAlarmGranted
import app.ui.startup.MainScreenContent
import app.ui6.AppVisibility
import app.model.AppSetting
import app.navigation.MainViewModel
import app.ui6.NotificationViewModel
import app.ui6.OnboardingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import org.koin.android.ext.android.inject

class MainActivity : ComponentActivity() {
    private val mainViewModel: MainViewModel by inject()
    /**
     * Holds the TimeZoneObserver; onResume launches the time zone update on the observer's own
     * scope.
     */
    private val skinModeViewModel: TimeZoneObserver by inject()
    private val alarmViewModel: ExactAlarmPermission by inject()
    private val notificationViewModel: NotificationViewModel by inject()
    private val onboardingViewModel: OnboardingViewModel by inject()
    /**
     * Registered as a property initialiser because a result launcher must be registered before the
     * activity reaches STARTED; registering later throws.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
    }

    /** Starts another app's activity (NavigationActions kind 5: the app market); the result is ignored. */
    val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // With edge-to-edge on Android 10 and later, this stops the system from drawing a
            // contrast scrim behind the navigation bar.
            window.isNavigationBarContrastEnforced = false
        }
        // Read synchronously so the splash exit listener knows whether to animate.
        val toast = runBlocking { mainViewModel.isSplashAnimationSkipped() }
        // The first screen, read the same way before the content is set.
        val startDestination = runBlocking { mainViewModel.startDestination() }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Once this listener is set, the app owns the splash view, so each branch must call
            // remove(). Otherwise the splash stays on screen.
            splashScreen.setOnExitAnimationListener { splashScreenView: SplashScreenView ->
                if (toast) {
                    splashScreenView.remove()
                } else {
                    // Slides the splash left by its full width. With a width of 1080 pixels,
                    // translationX runs from 0 to -1080, which leaves it just off screen.
                    val slideUp = ObjectAnimator.ofFloat(
                        splashScreenView,
                        View.TRANSLATION_X,
                        0f,
                        -splashScreenView.width.toFloat(),
                    )
                    AnimatorSet().apply {
                        playTogether(slideUp)
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(
                                animation: Animator,
                            ) {
                                splashScreenView.remove()
                            }
                        })
                        start()
                    }
                }
            }
        }

        mainViewModel.viewModelScope.launch { mainViewModel.loadSettings() }
        // The start's work runs once the privacy policy is agreed: at start, or on the Agree of the
        // privacy screen.
        lifecycleScope.launch(Dispatchers.IO) {
            // Duplicate flag values are dropped, so syncHabits runs for the first value and again
            // only when the flag changes. collect waits for each call to finish before it takes
            // the next value.
            mainViewModel.appSetting.map { (it as AppSetting).hasAgreePrivacyPolicy }.distinctUntilChanged().collect { mainViewModel.syncHabits() }
        }
        lifecycleScope.launch { mainViewModel.observeSkinMode() }
        val recordObserver = mainViewModel.recordObserver
        // flatMapLatest cancels the observation of the previous records as soon as new ones
        // arrive. flowOn moves both observation and handle onto IO, and launchIn starts the
        // collection without blocking onCreate.
        recordObserver.repository.records
            .flatMapLatest { records -> recordObserver.observeChanges(records) }
            .map { changes -> recordObserver.handle(changes) }
            .flowOn(Dispatchers.IO)
            .launchIn(lifecycleScope)
        mainViewModel.viewModelScope.launch(Dispatchers.IO) { mainViewModel.scheduleReminders() }
        mainViewModel.viewModelScope.launch { mainViewModel.observeTimers() }
        lifecycleScope.launch(Dispatchers.IO) { mainViewModel.updateWidgets() }
        lifecycleScope.launch(Dispatchers.IO) { mainViewModel.cleanUpRecords() }
        lifecycleScope.launch(Dispatchers.IO) { mainViewModel.refreshStreaks() }
        lifecycleScope.launch(Dispatchers.IO) { mainViewModel.restoreRunningTimer() }
        mainViewModel.viewModelScope.launch(Dispatchers.IO) { mainViewModel.syncCategories() }
        mainViewModel.viewModelScope.launch(Dispatchers.IO) { mainViewModel.syncTags() }
        mainViewModel.viewModelScope.launch(Dispatchers.IO) { mainViewModel.refreshStatistics() }
        lifecycleScope.launch(Dispatchers.IO) { mainViewModel.sendAppInstallEvent() }

        // toast and startDestination were read before this point, so the first composition already
        // has both.
        setContent {
            MainScreenContent(
                mainViewModel = mainViewModel,
                notificationViewModel = notificationViewModel,
                onboardingViewModel = onboardingViewModel,
                isSplashAnimationSkipped = toast,
                startDestination = startDestination,
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume, so a zone change made while the app was in the background reaches
        // the observer.
        val timeZone = TimeZone.currentSystemDefault()
        skinModeViewModel.scope.launch(Dispatchers.IO) {
            skinModeViewModel.updateTimeZone(timeZone)
        }

        val exactAlarmGranted = alarmViewModel.isExactAlarmGranted
        val alarmManager = alarmViewModel.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // canScheduleExactAlarms exists from Android 12. On earlier versions exact alarms need no
        // grant, so the state is set to true.
        exactAlarmGranted.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }

    override fun onStart() {
        super.onStart()
        // Launched rather than awaited, so onStart returns at once; onStop does the same.
        mainViewModel.viewModelScope.launch(Dispatchers.IO) { AppVisibility.onStart() }
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.viewModelScope.launch(Dispatchers.IO) { AppVisibility.onStop() }
    }
}
