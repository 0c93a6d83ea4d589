package app.util

import app.misc.CommonUtils
import app.model.DayOfWeek
import app.model.FirstDayOfWeek

/** The day weeks start on under this setting; the device calendar decides for FollowSystem. */
fun FirstDayOfWeek.toDayOfWeek(): DayOfWeek = CommonUtils.toDayOfWeek(this)
