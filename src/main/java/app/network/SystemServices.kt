/*
 * Provides the current time, a text-or-null check and a parser for a prefix followed by digits,
 * plus a mutable companion slot for a shared instance.
 */
package app.network

import datetime.toTimestamp
import java.time.Instant
import kinds.PrefixKind
import kinds.PrefixedNumber
import names.QualifiedName
import predicate.TextOrNullCheck
import time.TimeSource

class SystemServices : PageRepository, TimeSource, TextOrNullCheck {

  companion object {

    var instance: SystemServices? = null

    fun parsePrefixedNumber(s: String, packageFqName: QualifiedName): PrefixedNumber? {
      // Picks the first PrefixKind, in declaration order, whose package matches and whose prefix
      // starts s; if none matches, the result is null.
      val match = PrefixKind.values().firstOrNull { element ->
        element.packageName == packageFqName && s.startsWith(element.prefix)
      }

      return match?.let { prefix ->
        val digits = s.substring(prefix.prefix.length)
        if (digits.isEmpty()) {
          // This return is non-local through the inline let, so a prefix with nothing after it
          // makes the whole function return null.
          return null
        }
        // Only plain decimal digits are accepted, without sign
        var number = 0
        for (ch in digits) {
          val digit = ch - '0'
          if (digit < 0 || digit >= 10) {
            return null
          }
          // For prefix "ab" and s "ab12", the digits "12" give 0*10+1 = 1, then 1*10+2 = 12; the
          // Int arithmetic has no bound check, so very long digit strings wrap.
          number = number * 10 + digit
        }
        PrefixedNumber(prefix, number)
      }
    }
  }

  override fun isTextOrNull(value: Any?): Boolean {
    return value is String || value == null
  }

  override fun now(): kotlin.time.Instant {
    return Instant.now().toTimestamp()
  }

}
