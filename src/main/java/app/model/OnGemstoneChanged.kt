package app.model

/** Event carrying the gemstone count as stored. */
data class OnGemstoneChanged(val gemstone: Long) : StatEvent()
