/*
 * Wraps the function b and, by the code a, adapts the argument before handing it on. Several cases
 * forward b and the cast argument to Room, Ktor client or HTTP codec helpers. Others cast the
 * argument, invoke b, and return either Unit or b's result. Case 6 also records each produced
 * trace section id in a shared registry.
 */
package androidx.room

import android.content.Context
import android.webkit.WebView
import fc.Unit
import h6.NavigationOptions
import io.ktor.client.plugins.api.MonitoringEvent
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import io.buffer.OutputBuffer
import app.snapshot.IdSet
import app.snapshot.TraceRegistry
import app.snapshot.TraceSection
import rb.WebViewHost
import vc.UnaryFunction
import w6.SQLiteStatement

/** Runs one of several lambda bodies, selected by [a], around the wrapped function [b]. */
class e_2(@JvmField val a: Int, @JvmField val b: UnaryFunction) : UnaryFunction {
  override fun invoke(p1: Any?): Any? {
    val d = b
    when (a) {
      0 -> return RoomRawQuery.b(d, p1 as SQLiteStatement)
      1 -> return MonitoringEvent.a(p1, d)
      2 -> return BuildersKt.w(d, p1 as SSEConfig)
      3 -> return io.ktor.client.plugins.websocket.BuildersKt.l(d, p1 as WebSockets.Config)
      4 -> return io.ktor.client.plugins.websocket.BuildersKt.o(d, p1 as HttpRequestBuilder)
      5 -> return CodecsKt.a(d, p1 as OutputBuffer)
      6 -> {
        val f = d.invoke(p1 as IdSet) as TraceSection
        synchronized(TraceRegistry.lock) {
          // The open id set is read, extended and reassigned under TraceRegistry.lock, so two
          // threads cannot both extend the old set and lose an id.
          TraceRegistry.openIds = TraceRegistry.openIds.withId(f.sectionId())
        }
        return f
      }
      // toInt truncates toward zero, so 2.9f is passed as 2.
      7 -> { d.invoke((p1 as Float).toInt()); return Unit.INSTANCE }
      8 -> { d.invoke(p1 as WebView); return Unit.INSTANCE }
      // Builds a WebViewHost from the context and returns the WebView that b creates from it.
      9 -> { val w = WebViewHost(p1 as Context); return d.invoke(w) as WebView }
      // singleTop is set before b runs, so b can still override it. The else branch repeats this
      // for every other code.
      10 -> { val dd = p1 as NavigationOptions; dd.singleTop = true; d.invoke(dd); return Unit.INSTANCE }
      11 -> { return d.invoke(p1 as Long) }
      else -> { val dd = p1 as NavigationOptions; dd.singleTop = true; d.invoke(dd); return Unit.INSTANCE }
    }
  }
}
