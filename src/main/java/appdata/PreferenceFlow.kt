package appdata

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** The settings store's raw preferences, as MainViewModel.userSettings holds them. */
typealias PreferenceFlow = Flow<Preferences>
