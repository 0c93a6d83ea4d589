package hg

/** kotlinx-datetime's LocalDate under its obfuscated name. */
typealias q_2 = kotlinx.datetime.LocalDate
