package app.flow2

/**
 * A null activityId makes OverviewLoadCoroutine kind 2 write nothing to the data store.
 */
data class EarlyBirdBanner(
    val countDownTime: Long,
    val titleFormat: String,
    val subTitle: String,
    val activityId: String?,
) {
    /** The banner as GetProductInfoUseCase builds it: texts and activity id first, the end time last. */
    constructor(titleFormat: String, subTitle: String, activityId: String?, countDownTime: Long) :
        this(countDownTime, titleFormat, subTitle, activityId)
}
