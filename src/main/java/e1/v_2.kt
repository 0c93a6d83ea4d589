@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e1

import androidx.compose.runtime.Composer

/**
 * Compose runtime helpers under the names the code calls them by. Only those whose library
 * counterpart is plain from the calls are here.
 */
object v_2 {
    /** Updater.set: hands value to the node's setter when inserting or when value changed. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun H(composer: Composer, value: Any?, block: Function2<*, *, *>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Function2<Any?, Any?, Unit>)
        }
    }

    /** updateChangedFlags */
    @JvmStatic
    fun K(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Updater.set for the node's composite key hash. */
    @JvmStatic
    fun x(composer: Composer, keyHash: Int, block: Function2<*, *, *>) = H(composer, keyHash, block)
}
