package app.flow5

/** The template habits' data for the onboarding pick; the pick view model takes it and reads none of it. */
class PickTaskTemplateDataUseCase
