package app.di2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.melsaro.util.LocalizedStringProvider
import app.melsaro.util.ResourceProvider
import app.prefs.AppPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Passed to startKoin, so definitions added here load with no other change.
 */
val repositoryModule = module {
    single { AppPreferences(PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("appSetting") }) }
    single<ResourceProvider> { LocalizedStringProvider(androidContext()) }
}
