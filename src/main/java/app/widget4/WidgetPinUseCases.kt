package app.widget4

/** Whether the launcher can pin widgets, under the name the widget preview takes. */
typealias IsSupportPinAppWidgetUseCase = WidgetPinSupportChecker

/** The pin requests of the three widgets, under the names the widget preview takes. */
typealias RequestSingleTaskAppWidgetUseCase = SingleAldaZaPinner
typealias RequestTaskListBigWidgetUseCase = TaskListBigWidgetPinner
typealias RequestTaskListSmallWidgetUseCase = TaskListSmallWidgetPinner
