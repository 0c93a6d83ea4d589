/*
 * Flow error fallbacks: each ignores the cause and emits a fixed value: null, y_2.a, or a new
 * AppSetting.
 */
package app.boss

import app.model.AppSetting
import gc.y_2
import kotlinx.coroutines.flow.FlowCollector

// 出错时发出默认值，异常本身被忽略
suspend fun FlowCollector<Any?>.emitNull(cause: Throwable) {
    emit(null)
}

suspend fun FlowCollector<Any?>.emitEmptyList(cause: Throwable) {
    emit(y_2.a)
}

suspend fun FlowCollector<Any?>.emitAppSetting(cause: Throwable) {
    emit(AppSetting())
}
