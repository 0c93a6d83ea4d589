package viewmodellambdas

/**
 * The transform MainViewModel.userWithSettings combines with: the latest settings and user as a
 * pair. [arity] and [index] are the compiled lambda's, [continuation] its unused frame.
 */
class UserSettingsCombiner(val arity: Int, val continuation: Any?, val index: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(settings: Any?, user: Any?): Any? = settings to user
}
