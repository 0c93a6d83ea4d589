package zf

import kotlinx.coroutines.flow.SharingStarted

/** SharingStarted's companion values under the names the code reads them by. */
object h1_2 {
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly

    @JvmField
    val b: SharingStarted = SharingStarted.Lazily
}
