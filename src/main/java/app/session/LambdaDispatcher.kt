/*
 * Packs many small zero-argument actions into one function type. A caller builds LambdaDispatcher
 * with a payload and an integer kind, and each call to invoke casts the payload to the type that
 * kind expects and runs one action. The actions range from formatting log and parse-error messages
 * to starting a permission request, a startup coroutine or a change-notification loop. The
 * instance holds nothing but its two constructor values, so it can be invoked repeatedly, and each
 * call reads the payload again.
 */
package app.session

import app.dispatch.Orientation
import app.lambda.OrientedFloat
import app.model.TaskLog
import app.navigation.MainViewModel
import app.navigation.StartupJob
import app.prefs.CharacterSerializer
import app.character2.CharacterCustomizationScreenState
import feedback.DeviceVibrator
import android.os.Build
import android.os.Vibrator
import androidx.lifecycle.viewModelScope
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.http.cio.CIOHeaders
import io.ktor.util.cio.b
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import org.koin.androidx.viewmodel.ext.android.b

/**
 * Each kind selects one branch of invoke, and the payload must have the type that branch casts to,
 * or invoke throws ClassCastException. Kinds 0, 3, 4, 13, 18 and 24 use nullable casts and also
 * accept null, and kind 9 returns any payload unchanged.
 */
class LambdaDispatcher(val payload: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> "taskLog: ${payload as TaskLog?}"
        1 -> (payload as CIOHeaders).b()
        2 -> (payload as File).b()
        // The text only tells whether the token is null; the token itself is never put into the
        // string.
        3 -> "initial load token is ${if (payload as BearerTokens? == null) "null" else "<redacted>"}"
        4 -> payload as y1.c_2?
        5 -> e7.c_2(payload as ka.a_2, 1)
        6 -> {
            val launcher = payload as c.l_2
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request, and the branch still returns Unit.
            if (Build.VERSION.SDK_INT >= 33) {
                launcher.a("android.permission.POST_NOTIFICATIONS")
            }
            Unit
        }
        7 -> (payload as SerialDescriptorImpl).a()
        8 -> {
            u7.b_2.a(payload as m7.x_2)
            Unit
        }
        9 -> payload
        10 -> "Unexpected end of input: yet to parse ${(payload as mg.g_2).b()}"
        11 -> "Unexpected end of input: yet to parse '" + (payload as mg.p_2).a + '\''
        // The lookup goes through the application context, and the non-null cast throws if no
        // service comes back.
        12 -> (payload as DeviceVibrator).context.applicationContext.getSystemService("vibrator") as Vibrator
        13 -> payload as d3.g_2?
        14 -> (payload as CharacterSerializer).current()
        15 -> OrientedFloat(payload as Orientation, 0f)
        16 -> p3.j_2((payload as p3.k).c())
        17 -> {
            val holder = payload as n3.b_2
            val packedState = holder.c
            // 9205357640488583168L is the packed "unspecified" value
            if ((packedState.value as y1.e_2).a == 9205357640488583168L || y1.e_2.e((packedState.value as y1.e_2).a)) {
                null
            } else {
                holder.a.b((packedState.value as y1.e_2).a)
            }
        }
        18 -> payload as o3.o_2?
        19 -> b(payload as androidx.fragment.app.m0_2)
        20 -> {
            val holder = payload as p1.b_2
            val saver = holder.a
            // An unset holder.d stops the save with IllegalArgumentException before saver.C runs.
            val value = holder.d ?: throw IllegalArgumentException("Value should be initialized")
            saver.C(holder, value)
        }
        21 -> {
            val registry = (payload as p1.i_2).c
            if (registry != null) {
                // Callers get null both when there is no registry and when the bundle is still
                // empty after registry.b.
                val bundle = l7.p0_2.j()
                registry.b(bundle)
                if (!bundle.isEmpty()) bundle else null
            } else {
                null
            }
        }
        22 -> {
            val viewModel = payload as MainViewModel
            // The job runs in viewModelScope, so it is cancelled when the view model is cleared;
            // this branch returns at once without waiting for it.
            viewModel.viewModelScope.launch(block = StartupJob(viewModel))
            Unit
        }
        23 -> {
            val observer = payload as q1.u_2
            // Passes repeat while observer.c() returns true. The field observer.c is set and
            // cleared under the lock on observer.g, so a nested call that finds it already set
            // skips the work instead of walking the sets twice.
            do {
                synchronized(observer.g) {
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val scopeMaps = observer.f
                            val content = scopeMaps.a
                            val size = scopeMaps.c
                            for (index in 0 until size) {
                                val scopeMap = content[index] as q1.t_2
                                val invalidated = scopeMap.g
                                val onChanged = scopeMap.a
                                val elements = invalidated.b
                                val metadata = invalidated.a
                                val lastIndex = metadata.size - 2
                                // Walks the set's metadata groups and passes every occupied slot to the callback
                                if (lastIndex >= 0) {
                                    var group = 0
                                    while (true) {
                                        var word = metadata[group]
                                        if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                            // count is 8 for every group before the last and 7 for
                                            // the last. With lastIndex 2, group 0 gives -2, which
                                            // inverts to 1 and shifts to 0, so 8. Group 2 gives 0,
                                            // which inverts to -1 and shifts to 1, so 7.
                                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (slot in 0 until count) {
                                                // Each slot uses one byte of word, lowest byte
                                                // first, and its element sits at index group * 8 +
                                                // slot.
                                                if ((word and 0xffL) < 128L) {
                                                    onChanged.invoke(elements[(group shl 3) + slot])
                                                }
                                                word = word shr 8
                                            }
                                            // Only the last group has fewer than eight slots, so
                                            // the walk stops there.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastIndex) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                invalidated.b()
                            }
                        } finally {
                            // Resetting in finally means a throwing callback cannot leave the flag
                            // set, which would make every later pass skip its work.
                            observer.c = false
                        }
                    }
                }
            } while (observer.c())
            Unit
        }
        24 -> {
            val navigator = payload as rb.g_2?
            if (navigator != null) {
                (navigator as rb.f_2).a.goBack()
            }
            Unit
        }
        25 -> {
                /*Reads the held value and casts it to the expected type*/
                (payload as rb.a0_2).b.value as rb.n_2
        }
        26 -> {
            val state = payload as Map<*, *>
            "WebViewStateSaver Restore: ${state["pagetitle"]}, ${state["lastloaded"]}, ${state["scrollOffset"]}, ${state["bundle"]}"
        }
        27 -> (payload as CharacterCustomizationScreenState)
                    .pages
                    .size
        28 -> (payload as u0.d_2).J()

        else -> {
            (payload as q0.g_2).close()
            Unit
        }
    }
}
