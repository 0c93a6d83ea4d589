/*
 * Same shape as BackHandlerInfo: an owner plus a composite key, extending ClassMapper.
 */
package app.backhandler

import app.util3.ClassMapper

data class PredictiveBackHandlerInfo(val owner: Any, val compositeKey: Long) :
    ClassMapper()
