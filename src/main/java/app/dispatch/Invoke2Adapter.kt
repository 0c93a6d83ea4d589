/*
 * Turns a two-argument callback into one of three actions chosen by kind. Kinds 0 and 2 only
 * launch coroutines, in the repository's scope or the view model's scope, so invoke returns before
 * the work runs. The work is dropped if that scope is cancelled. Kind 1 forwards both arguments to
 * the receiver, with p2 as an Int.
 */
package app.dispatch

import androidx.lifecycle.viewModelScope
import settings.Label
import settings.SettingViewModel
import app.unit.Key
import kotlinx.coroutines.launch

/**
 * Kind 0 - launches an [InputUpdateCoroutine] in the [CharacterRepository]'s scope;
 * kind 1 - composable lambda; kind 2 - setting event launched in the
 * [SettingViewModel]'s scope.
 */
class Invoke2Adapter(private val kind: Int, private val receiver: Any) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val id = (p1 as Key).value
                val self = receiver as CharacterRepository
                val scope = self.scopeOwner.scope()
                scope.launch {
                    // Kind 1 ignores its argument, so passing the scope has no effect.
                    InputUpdateCoroutine(self, id, 1).invoke(this)
                }
            }

            1 -> {
                val composer = p1 as e1.p_2
                val changed = (p2 as Number).toInt()
                (receiver as m1.c_2).a(composer, changed)
            }

            else -> {
                val event = p1 as Label
                val flag = p2 as Boolean
                val self = receiver as SettingViewModel
                self.viewModelScope.launch {
                    self.dispatchEvent(event, flag)
                }
            }
        }
    }
}
