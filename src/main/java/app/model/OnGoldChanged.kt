package app.model

/** Event carrying the value as stored by updateGold. */
data class OnGoldChanged(val gold: Long) : StatEvent()
