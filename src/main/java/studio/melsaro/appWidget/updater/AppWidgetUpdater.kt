package studio.melsaro.appWidget.updater

import app.widget4.WidgetDataRefresher

/** The refresher of every widget kind, under the name the update receiver injects. */
typealias AppWidgetUpdater = WidgetDataRefresher

/** Updates every widget of the three kinds, as WidgetDataRefresher.refreshWidgetData does. */
suspend fun AppWidgetUpdater.updateAll() = refreshWidgetData()
