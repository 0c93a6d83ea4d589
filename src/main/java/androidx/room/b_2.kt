/*
 * Dispatches on a to one of six single-argument bodies. They resolve ambiguous columns, forward a
 * flag to a two-argument function, update a widget row's taskId or background over an SQLite
 * connection, prefetch a run of items, read from a buffered source, or insert the captured
 * collection into the argument list at index b.
 */
package androidx.room

import androidx.room.util.SQLiteConnectionUtil
import app.character.ConvertersKt
import app.db.query.Owner
import fc.Unit
import i0.WorkCounter
import io.ktor.websocket.RawWebSocketCommonKt
import io.buffer.BufferedSource
import app.snapshot.Trace2
import studio.melsaro.data.model.AppWidgetBackground
import vc.BinaryFunction
import vc.UnaryFunction
import w6.SQLiteConnection
import java.util.UUID

/** Runs one of several lambda bodies, selected by [a], over the captured [b] and [c]. */
class b_2(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val a: Int) : UnaryFunction {
  /**
   * The owner argument is ignored, and both secondary constructors only reorder their arguments
   * into the primary (b, c, a) order.
   */
  constructor(owner: Owner?, c: Any?, b: Int, a: Int) : this(b, c, a)
  constructor(c: Any?, b: Int, a: Int) : this(b, c, a)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    val v = b
    val t = c
    val s = a
    when (s) {
      // Case 0 passes the captured list, the int and the argument list to
      // AmbiguousColumnResolver.a and returns its result unchanged.
      0 -> return AmbiguousColumnResolver.a(t as ArrayList<Any?>, v, p1 as List<Any?>)
      // Case 1 drops the function's result and returns Unit instead.
      1 -> { (t as BinaryFunction).invoke(v, p1 as Boolean); return Unit.INSTANCE }
      2 -> {
        val id = t as UUID
        val wid = v
        val c = p1 as SQLiteConnection
        // The UUID, formatted by ConvertersKt, fills the first placeholder and the widget id the
        // second. The statement is stepped once and the connection's total changed rows is
        // returned.
        val stmt = c.prepare("UPDATE APPWIDGETENTITY SET taskId = ? WHERE widgetId = ?")
        try {
          stmt.bindText(1, ConvertersKt.formatUuid(id))
          stmt.bindLong(2, wid.toLong())
          stmt.step()
          return SQLiteConnectionUtil.getTotalChangedRows(c)
        } finally {
          // The close runs in finally, so the statement is released even when binding or stepping
          // throws, and only after the return value is computed.
          stmt.close()
        }
      }
      3 -> {
        val bg = t as AppWidgetBackground
        val wid2 = v
        val c2 = p1 as SQLiteConnection
        val stmt2 = c2.prepare("UPDATE APPWIDGETENTITY SET background = ? WHERE widgetId = ?")
        try {
          // Stores the background's numeric id, not the object, in the background column.
          stmt2.bindLong(1, bg.id.toLong())
          stmt2.bindLong(2, wid2.toLong())
          stmt2.step()
          return SQLiteConnectionUtil.getTotalChangedRows(c2)
        } finally {
          stmt2.close()
        }
      }
      4 -> {
        val frame = Trace2.current()
        val old = frame?.observer()
        // The observer is read before enter is called, so restore receives the value from before
        // entering.
        Trace2.restore(frame, Trace2.enter(frame), old)

        // -1 stands for the default count of 2
        val count = (p1 as WorkCounter).itemCount.let { if (it == -1) 2 else it }
        for (i in 0 until count) {
          // Prefetches count consecutive indices starting at v. For example, v = 10 with itemCount
          // -1 prefetches 10 and 11.
          p1.prefetch(v + i)
        }
        return Unit.INSTANCE
      }
      5 -> {
        val src = t as BufferedSource
        val byteArray = p1 as ByteArray
        return RawWebSocketCommonKt.a(v, src, byteArray)
      }
      else -> { return (p1 as MutableList<Any?>).addAll(v, t as Collection<Any?>) }
    }
  }
}
