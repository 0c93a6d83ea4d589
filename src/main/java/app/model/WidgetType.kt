package app.model

/** The home-screen widget a row of AppWidgetEntity belongs to; id is what the database stores. */
enum class WidgetType(val id: Int) {
    SingleTask(1), TaskListSmall(2), TaskListBig(3);
}
