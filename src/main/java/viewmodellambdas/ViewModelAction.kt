package viewmodellambdas

import app.navigation.MainViewModel

/**
 * An action on the main view model, by kind (22: the share screen's). The share screen of this
 * version saves and shares its card itself, so its content does not run it.
 */
class ViewModelAction(val viewModel: MainViewModel, val kind: Int)
