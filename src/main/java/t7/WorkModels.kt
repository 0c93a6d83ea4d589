package t7

/** WorkManager's own rows, as its insert adapters in app.db.query.EntityInsertAdapterSet name them. */
typealias a_2 = androidx.work.impl.model.Dependency
typealias c_2 = androidx.work.impl.model.Preference
typealias g_2 = androidx.work.impl.model.SystemIdInfo
typealias j_2 = androidx.work.impl.model.WorkName
