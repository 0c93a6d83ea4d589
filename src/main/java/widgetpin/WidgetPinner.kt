package widgetpin

/**
 * What the widget preview runs when a VIP-only widget is tapped by a user without VIP (the list
 * widgets' pin requests go out only for VIP users).
 */
typealias WidgetPinner = () -> Unit
