package app.ui6

import androidx.lifecycle.ViewModel

/** MainActivity's fifth lookup (KoinProvider's last index), handed to its main screen content. */
class OnboardingViewModel : ViewModel()
