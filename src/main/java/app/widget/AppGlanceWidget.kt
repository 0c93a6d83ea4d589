package app.widget

/** The single-task widget, under the name the widget preview pins. */
typealias AppGlanceWidget = app.sync.worker.MelsaroGlanceWidget
