package app.ui6

import androidx.lifecycle.ViewModel

/** MainActivity's fourth lookup (KoinProvider index 3), handed to its main screen content. */
class NotificationViewModel : ViewModel()
