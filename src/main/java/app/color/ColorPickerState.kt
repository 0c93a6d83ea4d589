package app.color

/** A store page's items, under the name files out of the build (BottomSheetLambda, PipelineContinuation) read. */
typealias ColorPickerState = kotlinx.collections.immutable.ImmutableList<studio.melsaro.ui.Item>
