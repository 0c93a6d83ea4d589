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
