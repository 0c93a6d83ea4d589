/*
 * Serializable text with a base string and optional per-language variants. localize parses a
 * language tag with Locale.forLanguageTag and picks the matching field. It falls back to base when
 * parsing throws, when the language is not listed, or when the chosen variant is null. Chinese is
 * resolved by script: with Hant, region HK gives zh_rHK and any other region gives zh_rTW, while
 * any other script gives zh.
 */
package app.model

import java.util.Locale
import kotlinx.serialization.Serializable
import logging.Logger2

@Serializable
data class LocalizedText(
    val base: String,

    val en: String?,
    val ja: String?,
    val zh: String?,
    val zh_rTW: String?,
    val zh_rHK: String?,
    val ko: String?
) {

    companion object {
        /**
         * Every field is an empty string, so localize returns "" for any tag.
         */
        val EMPTY = LocalizedText("", "", "", "", "", "", "")
    }

    fun localize(tag: String): String {
        val language = tag
        val locale: Locale = try {
            Locale.forLanguageTag(language)
        } catch (e: Exception) {
            e.printStackTrace()
            // 格式错误，返回 base 作为默认值
            return base
        }
        Logger2.log(
            2,
            "language: $language,  locale: $locale, localeLanguage: ${locale.language}, country: ${locale.country}, locale.script: ${locale.script}",
            "getLocalizedText"
        )
        // The trailing elvis operator covers every branch, so a null variant yields base.
        return when (locale.language) {
            "en" -> en
            "ja" -> ja
            "ko" -> ko
            "zh" -> {
                when (locale.country) {
                    "TW" -> {
                        // A tag such as "zh-TW" has an empty script, so it gets zh; only
                        // "zh-Hant-TW" reaches zh_rTW.
                        when (locale.script) {
                            "Hant" -> zh_rTW // 繁体中文TW
                            else -> zh
                        }
                    }

                    "HK" -> {
                        when (locale.script) {
                            "Hant" -> zh_rHK // 繁体中文HK
                            else -> zh
                        }
                    }

                    else -> when (locale.script) {
                        "Hant" -> zh_rTW // 繁体中文
                        else -> zh
                    }
                }
            }

            else -> base
        } ?: base

    }

}
