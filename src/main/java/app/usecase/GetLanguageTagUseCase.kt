package app.usecase

// The language-tag use case the message provider names is the locale provider.
typealias GetLanguageTagUseCase = app.helper.LocaleProvider
