/*
 * Fills a text context menu for the given state. It appends entries for cut, copy, paste, select
 * all and, from API 26, autofill, each only when its own checks on the state pass. Cut, copy and
 * paste wrap a j0_2 action in an ActionDispatcher bound to the given scope, while select all and
 * autofill pass r0_2 actions directly. Labels come from the platform string resources, and every
 * entry's action is wrapped in VelvoVoLambda.
 */
package app.character3

import android.content.Context
import android.os.Build
import app.text.n0_2
import kotlinx.coroutines.CoroutineScope
import app.lambda.v0_2
import app.velvovo.VelvoVoLambda
import p0.a_2
import q0.d_2
import q0.e_2
import q0.f_2
import app.task.ActionDispatcher
import y0.j0_2
import y0.o0_2
import y0.r0_2

internal class TextContextMenuAction(
    private val state: o0_2,
    private val scope: CoroutineScope,
    private val context: Context,
) : (a_2) -> Unit {
    override fun invoke(builder: a_2) {
        val items = builder.a

        // The same f_2.b entry is added first and last, bracketing all the conditional items.
        items.a(f_2.b)

        // Cut needs three checks: n0_2.c on n().b must be false, j() must be true, and g must be
        // set. Copy drops the j() check, so copy can appear where cut does not.
        if (
            !n0_2.c(state.n().b) &&
            state.j() &&
            state.g != null
        ) {
            // Each entry passes its own number to j0_2: 1 here, 2 for copy and 3 for paste.
            val action = j0_2(state, null, 1)
            val dispatcher = ActionDispatcher(scope, action)
            val string = context.resources.getString(android.R.string.cut)
            val textMenuItem = d_2(e_2.a, string, android.R.attr.actionModeCutDrawable, VelvoVoLambda(dispatcher, null))
            items.a(textMenuItem)
        }

        if (
            !n0_2.c(state.n().b) &&
            state.g != null
        ) {
            val action = j0_2(state, null, 2)
            val dispatcher = ActionDispatcher(scope, action)
            val string = context.resources.getString(android.R.string.copy)
            val textMenuItem = d_2(e_2.b, string, android.R.attr.actionModeCopyDrawable, VelvoVoLambda(dispatcher, null))
            items.a(textMenuItem)
        }

        if (
            state.j() &&
            state.w.value as Boolean &&
            state.g != null
        ) {
            val action = j0_2(state, null, 3)
            val dispatcher = ActionDispatcher(scope, action)
            val string = context.resources.getString(android.R.string.paste)
            val textMenuItem = d_2(e_2.c, string, android.R.attr.actionModePasteDrawable, VelvoVoLambda(dispatcher, null))
            items.a(textMenuItem)
        }

        // Select all appears only when n0_2.d of n().b differs from the length of n().a.b. r0_2
        // with 1 is the main action, and r0_2 with 0 is the second action given to VelvoVoLambda.
        if (n0_2.d(state.n().b) !=
            state.n().a.b.length
        ) {
            val action = r0_2(state, 1)
            val secondaryAction = r0_2(state, 0)
            val string = context.resources.getString(android.R.string.selectAll)
            val textMenuItem = d_2(e_2.d, string, android.R.attr.actionModeSelectAllDrawable, VelvoVoLambda(action, secondaryAction))
            items.a(textMenuItem)
        }

        // Autofill is offered only on Android 8.0 (API 26) and up, and only when j() holds and
        // n0_2.c is true, the opposite of the n0_2.c condition that cut and copy require.
        if (Build.VERSION.SDK_INT >= 26) {
            if (state.j() &&
                n0_2.c(state.n().b)
            ) {
                val autofill = v0_2.Autofill
                val action = r0_2(state, 2)
                val string = context.resources.getString(autofill.b)
                val textMenuItem = d_2(autofill.a, string, autofill.c, VelvoVoLambda(action, null))
                items.a(textMenuItem)
            }
        }

        items.a(f_2.b)
    }

}
