/*
 * Turns a bound activity or view member into a three-argument Kotlin function, so composable code
 * can call it like a lambda. In the e-mail case the three arguments are recipient, subject and
 * body. They go into an ACTION_SEND intent that is started from the bound activity, and a toast is
 * shown if no app can take it. The other case reads density and font scale from the bound view's
 * resources and passes them, with a packed size and a callback, to d0_2.a.a.
 */
package app.ui.startup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import kotlin.jvm.internal.o_2
import p3.d_2
import studio.galvelio.melsaro.MainActivity
import t2.d0_2
import t2.v_2

/**
 * Bound function reference; [kind] 0 sends an e-mail from the bound [MainActivity],
 * any other value works on a bound compose view.
 */
class EmailComposer(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    boundReceiver: Any?,
    name: String,
    signature: String
) : o_2(arity, flags, owner, boundReceiver, name, signature), (Any?, Any?, Any?) -> Any? {

    /**
     * Picks the branch in invoke; it is initialised to 0, the e-mail case.
     */
    val kind: Int = 0

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // Each argument is cast before any intent is built, so a non-String argument
                // throws ClassCastException and nothing is started.
                val address = p0 as String
                // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in a
                // one-element array.
                val recipients = arrayOf(address)
                val subject = p1 as String
                val body = p2 as String
                val activity = receiver as MainActivity

                val intent = Intent(Intent.ACTION_SEND)
                // The message/rfc822 type limits the handlers to apps that accept mail messages.
                intent.type = "message/rfc822"
                intent.putExtra(Intent.EXTRA_EMAIL, recipients)
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, body)

                // startActivity throws ActivityNotFoundException when no installed app handles the
                // intent. Catching it shows a short toast instead of letting the exception reach
                // the caller.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, "未找到邮件应用", Toast.LENGTH_SHORT).show()
                }
                Unit
            }

            else -> {
                // The first argument must be null; any other value throws ClassCastException.
                if (p0 != null) {
                    throw ClassCastException()
                }
                val packedSize = (p1 as y1.e_2).a
                val callback = p2 as (Any?) -> Unit
                val view: View = receiver as v_2
                val resources = view.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale
                val viewDensity = d_2(density, fontScale)
                val builder = v1.c_2(viewDensity, packedSize, callback)
                // Below API 24 this throws NullPointerException before d0_2.a.a is reached.
                if (Build.VERSION.SDK_INT < 24) {
                    throw NullPointerException()
                }
                d0_2.a.a(view, null, builder)
            }
        }
    }
}
