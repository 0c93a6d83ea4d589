package app.text

/** Text as the semantics text property holds it. */
typealias AppText = androidx.compose.ui.text.AnnotatedString
