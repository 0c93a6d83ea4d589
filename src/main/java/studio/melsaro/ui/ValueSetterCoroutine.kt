package studio.melsaro.ui

// Kinds 0 and 1 store the received number, the rest runs the click-count increase.
class ValueSetterCoroutine(private val owner: BackpackViewModel, private val kind: Int) {
    /**
     * For kinds 0 and 1 a non-number arg throws; toInt truncates, so 2.9 stores 2.
     */
    suspend operator fun invoke(arg: Any?) {
        when (kind) {
            0 -> owner.selected = (arg as Number).toInt()
            1 -> owner.pending = (arg as Number).toInt()
            else -> owner.increaseClickCount()
        }
    }
}
