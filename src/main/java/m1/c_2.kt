package m1

/**
 * Compose's composable lambda (ComposableLambdaImpl) as the compiled code constructs it: the body,
 * the key of its group and whether it is tracked. The body is the object whose content is composed.
 */
class c_2(val block: Any?, val key: Int, val tracked: Boolean)
