/*
 * Pairs an owner with a composite key; extends ClassMapper.
 */
package app.backhandler

import app.util3.ClassMapper

data class BackHandlerInfo(val owner: Any, val compositeKey: Long) :
    ClassMapper()
