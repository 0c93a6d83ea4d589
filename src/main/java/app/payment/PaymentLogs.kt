package app.payment

import android.util.Log
import app.remote.model.TokenDTO
import logging.Logger2

/** One line at the given android.util.Log priority under the tag. */
fun Logger2.a(priority: Int, message: String, tag: String) {
    Log.println(priority, tag, message)
}

/** The token text, under the name the sign-in code reads. */
val TokenDTO.token: String
    get() = content

fun Logger2.print(priority: Int, message: String, tag: String) {
    Log.println(priority, tag, message)
}

fun Logger2.log(level: log.LogLevel, message: String, tag: String? = null) {
    Log.println(level.priority, tag, message)
}

/** Alipay's answer map (resultStatus, result, memo) as [app.remote.model.PayResultParser] reads it. */
fun app.remote.model.AlipayPayResult.Companion.parseResult(result: Map<String, String>) =
    app.remote.model.PayResultParser.parseResult(result)
