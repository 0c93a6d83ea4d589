package app.model

import colorpicker.ColorPickerState

/**
 * Pairs a month label string with the ColorPickerState data for that month.
 */
data class CompleteTaskForDayMonthItem(
    val monthFormatStr: String,
    val data: ColorPickerState
)
