/*
 * Packs seven separate callback bodies into one function object: the constructor stores up to five
 * captured values and a label, and invoke casts arg and those values back to the types the chosen
 * branch expects before running that body. Each branch reads its captured values in a fixed slot
 * order, so a constructor call and the branch it selects must agree on that order. Branches return
 * Unit, a Boolean, or whatever a delegated call returns.
 */
package app.dispatch

import app.ui.r5_2

import android.graphics.Paint
import android.os.Bundle

import io.ktor.client.engine.cio.Endpoint
import io.ktor.network.sockets.Connection
import io.ktor.network.sockets.SocketAddress
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

import kotlin.jvm.internal.Ref

/**
 * Several small callbacks merged into one class; [label] selects which body [invoke] runs
 * and the captured values are kept in [first] to [fifth].
 */
class DispatchLambda2(
   @JvmField val first: Any?,
   @JvmField val second: Any?,
   @JvmField val third: Any?,
   @JvmField val fourth: Any?,
   @JvmField val fifth: Any?,
   @JvmField val label: Int
) : vc.l_2<Any?, Any?> {

   /**
    * Builds the label 4 callback and reorders its arguments into the slots that branch reads:
    * entries in first, nextIndex in second, navigator in third, args in fourth and the flag in
    * fifth.
    */
   constructor(
      found: Ref.BooleanRef,
      entries: ArrayList<*>,
      nextIndex: Ref.IntRef,
      navigator: k6.g_2,
      args: Bundle?
   ) : this(entries, nextIndex, navigator, args, found, 4)

   /**
    * Any label outside 0 to 6 runs the last branch.
    */
   override fun invoke(arg: Any?): Any? {
      when (label) {
         0 -> {
            val tracker = first as h2_2
            @Suppress("UNCHECKED_CAST")
            val accumulated = second as Ref.ObjectRef<Any?>
            val consumed = third as Ref.FloatRef
            val converter = fourth as p3_2
            val changed = fifth as Ref.BooleanRef
            val delta = arg as Float
            val event = h2_2.g(tracker.f as yf.j_2)
            // With an event, it is passed to the tracker, merged into the accumulated value, and
            // the converted result of the merge goes into consumed; changed is set from w1_2.a
            // applied to consumed minus delta. With null, none of the refs change.
            if (event != null) {
               tracker.h(event)
               val combined = (accumulated.element as z1_2).a(event)
               accumulated.element = combined
               consumed.element = converter.i(converter.e(combined.a))
               changed.element = !w1_2.a(consumed.element - delta)
            }
            // The Boolean tells the caller whether an event was obtained.
            return event != null
         }
         1 -> {
            val scope = first as wf.a0_2?
            val expanded = second as e1.d1_2
            val listState = third as g0.y_2?
            val target = fourth as bd.i_2?
            val owner = fifth as b1.j0_2?
            val index = arg as Int
            // Reading the field makes sure a1.b3_2 is initialized.
            a1.b3_2.a
            // Toggles the Boolean held by expanded before starting the job below, so the flag
            // changes even if the job does nothing.
            expanded.setValue(!(expanded.getValue() as Boolean))
            // Launches a coroutine in scope whose body is built from the list state, the tapped
            // index, target and owner.
            wf.c0_2.A(scope, null, null, a1.i2_2(listState, index, target, owner, null, 0), 3)
            return Unit
         }
         2 -> {
            val launcherHolder = first as c.a_2
            val registry = second as f.h_2
            val key = third as String?
            val contract = fourth as androidx.fragment.app.h1_2?
            val state = fifth as e1.d1_2?
            arg as e1.m0_2?
            launcherHolder.a = registry.d(key, contract, b.g0_2(state, 1))
            return r5_2(launcherHolder, 2)
         }
         // Forwards the five captured values and the Throwable to Endpoint.b and returns its
         // result unchanged.
         3 -> return Endpoint.b(
            first as ByteReadChannel?,
            second as ByteWriteChannel?,
            third as Connection?,
            fourth as Endpoint?,
            fifth as SocketAddress?,
            arg as Throwable?
         )
         4 -> {
            val found = fifth as Ref.BooleanRef
            @Suppress("UNCHECKED_CAST")
            val entries = first as ArrayList<Any?>
            val nextIndex = second as Ref.IntRef
            val navigator = third as k6.g_2
            val args = fourth as Bundle?
            val entry = arg as h6.j_2
            // The flag is set even when the entry is not in the list.
            found.element = true
            val index = entries.indexOf(entry)
            val pending: List<Any?>
            // Example: entries [A, B, C, D], nextIndex 1 and entry C at index 2 give pending = [B,
            // C] and nextIndex 3. This needs nextIndex <= index + 1, otherwise subList throws. The
            // sublist is a view over entries, not a copy.
            if (index != -1) {
               val start = nextIndex.element
               val end = index + 1
               pending = entries.subList(start, end)
               nextIndex.element = end
            } else {
               // An unknown entry leaves nextIndex unchanged and passes no pending entries.
               pending = emptyList()
            }
            navigator.a(entry.b, args, entry, pending)
            return Unit
         }
         5 -> {
            val cursorState = first as w0.h_2
            val offsetMapping = second as i3.s_2
            val textValue = third as i3.y_2
            val textState = fourth as n0.q0_2
            val brush = fifth as z1.r_2?
            val drawScope = arg as s2.i0_2
            drawScope.b()
            val canvasScope = drawScope.a
            // A fully transparent cursor draws nothing.
            val alpha = cursorState.c.h()
            if (alpha != 0.0f) {
               val selection = textValue.b
               // Reading the field makes sure d3.n0_2 is initialized.
               d3.n0_2.c
               // Only the upper 32 bits of the packed selection are mapped to a layout offset.
               val offset = offsetMapping.D((selection shr 32).toInt())
               val layout = textState.d()
               val cursorRect: y1.c_2
               if (layout != null) {
                  cursorRect = layout.a.c(offset)
               } else {
                  // Without a layout the cursor rectangle sits at the origin with zero size.
                  cursorRect = y1.c_2(0.0f, 0.0f, 0.0f, 0.0f)
               }
               // The width is floored and kept at least 1, e.g. 2.7 becomes 2 and 0.4 becomes 1.
               var strokeWidth = Math.floor(drawScope.T(n0.y0_2.a).toDouble()).toFloat()
               if (strokeWidth < 1.0f) {
                  strokeWidth = 1.0f
               }
               val left = cursorRect.a
               val halfWidth = strokeWidth / 2
               // Keep the line inside the canvas width.
               var x = left + halfWidth
               // The canvas width is read as a float from the upper 32 bits of J().
               val maxX = java.lang.Float.intBitsToFloat((canvasScope.b.J() shr 32).toInt()) - halfWidth
               if (x > maxX) {
                  x = maxX
               }
               // Clamps x to the range from halfWidth to maxX; e.g. width 2 and left -3 give x =
               // -2, then 1. If maxX is below halfWidth, the lower bound wins.
               var clampedX = halfWidth
               if (!(x < halfWidth)) {
                  clampedX = x
               }
               // Odd widths are centred on half pixels so the line stays sharp.
               val lineX: Float
               // Example: width 1 and x 10.2 give 10.5; width 2 and x 10.6 give 11.
               if (strokeWidth.toInt() % 2 == 1) {
                  lineX = Math.floor(clampedX.toDouble()).toFloat() + 0.5f
               } else {
                  lineX = Math.rint(clampedX.toDouble()).toFloat()
               }
               val top = cursorRect.b
               // Packs x into the high 32 bits and y into the low 32 bits, the same layout J()
               // uses.
               val start = (java.lang.Float.floatToRawIntBits(lineX).toLong() shl 32) or
                  (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL)
               val bottom = cursorRect.d
               val end = (java.lang.Float.floatToRawIntBits(lineX).toLong() shl 32) or
                  (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL)
               val canvas = canvasScope.a.c
               // The paint is created once, cached in canvasScope.d and reused, so each setting
               // below is only written when it differs from the current value.
               var paint = canvasScope.d
               if (paint == null) {
                  paint = z1.d0_2.h()
                  paint.m(1)
                  canvasScope.d = paint
               }
               val nativePaint: Paint = paint.a
               if (brush != null) {
                  brush.a(alpha, canvasScope.b.J(), paint)
               } else if (nativePaint.alpha / 255.0f != alpha) {
                  paint.c(alpha)
               }
               if (paint.d != null) {
                  paint.f(null)
               }
               if (paint.b != 3) {
                  paint.d(3)
               }
               if (nativePaint.strokeWidth != strokeWidth) {
                  paint.l(strokeWidth)
               }
               if (nativePaint.strokeMiter != 4.0f) {
                  nativePaint.strokeMiter = 4.0f
               }
               if (paint.a() != 0) {
                  paint.j(0)
               }
               if (paint.b() != 0) {
                  paint.k(0)
               }
               if (paint.e != null) {
                  paint.h(null)
               }
               if (!nativePaint.isFilterBitmap) {
                  paint.g(1)
               }
               // Draws a vertical segment from the top to the bottom of the cursor rectangle.
               canvas.d(start, end, paint)
            }
            return Unit
         }
         6 -> {
            val screenState = first as uh.d_2?
            val primaryAction = second as vc.a_2<*>?
            val itemHandler = third as vc.l_2<*, *>?
            val padding = fourth as v.y1_2?
            val secondaryAction = fifth as vc.a_2<*>?
            val listScope = arg as g0.i_2
            // Adds four entries to the list scope in the order header, items, footer, actions,
            // each wrapped with its own fixed integer.
            val header = uh.b_2(screenState, 0)
            g0.c_2.c(listScope, m1.c_2(header, -1959342281, true), 3)
            val items = fi.e_2(screenState, primaryAction, itemHandler, padding)
            g0.c_2.c(listScope, m1.c_2(items, 718801504, true), 3)
            val footer = uh.b_2(screenState, 1)
            g0.c_2.c(listScope, m1.c_2(footer, 313513727, true), 3)
            val actions = ci.s_2(15, screenState, secondaryAction)
            g0.c_2.c(listScope, m1.c_2(actions, -91774050, true), 3)
            return Unit
         }
         else -> {
            val textLayout = first as i3.y_2?
            val holder = second as w0.a_2
            val key = third as i3.k?
            val handler = fourth as k?
            val callback = fifth as vc.l_2<*, *>?
            val target = arg as w0.r_2
            // Copies the captured values into target; the last three fields come from holder.a and
            // are null when it is null.
            val source = holder.a
            target.h = textLayout
            target.i = key
            target.c = handler
            target.d = callback
            target.e = if (source != null) source.p else null
            target.f = if (source != null) source.q else null
            target.g = if (source != null) s2.l_2.h(source, t2.l1_2.s) as t2.o2? else null
            return Unit
         }
      }
   }
}
