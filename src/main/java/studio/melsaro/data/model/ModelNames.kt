package studio.melsaro.data.model

/** Names other code imports from this package for the model types in app.model. */
typealias StatisticsType = app.model.StatisticsType
typealias WeekDay = app.model.DayOfWeek
typealias CharacterCustomizationType = app.model.CustomizationPart
