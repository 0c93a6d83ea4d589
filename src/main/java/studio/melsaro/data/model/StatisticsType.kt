package studio.melsaro.data.model

typealias StatisticsType = app.model.StatisticsType
