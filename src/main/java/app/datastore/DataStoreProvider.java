package app.datastore;

import android.content.Context;

import androidx.datastore.core.DataStore;

import java.io.File;

/**
 * Resolves the backing file and the DataStore for a context and key.
 */
public interface DataStoreProvider {

    File getFile(Context context, String key);

    DataStore getDataStore(Context context, String key);
}
