package usecase

// The badge list's language tag source (its view model names it getLanguageTagUseCase).
typealias GetPresetTaskByIdUseCase = app.helper.LocaleProvider
