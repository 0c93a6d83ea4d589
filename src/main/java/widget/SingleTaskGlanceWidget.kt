package widget

/** The single-task widget, under the name its receiver binds. */
typealias SingleTaskGlanceWidget = app.sync.worker.MelsaroGlanceWidget
