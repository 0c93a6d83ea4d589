/*
 * Every instance shares the same constant label, whatever model it holds.
 */
package settings

data class UnlockVip(val vipCardUiModel: SettingScreenKt): Label() {
    override fun label(): Any = "UnLockVip"
}
