/*
 * Packs four unrelated one-argument callbacks into one class, chosen by the integer kind fixed at
 * construction. Each instance carries an id and a source object whose type depends on kind. Kind 0
 * passes id and a value from an e1.y2_2 state to a0.i_2.k, and kind 1 loads one customization row
 * by id and type. Kind 2 fills a grid from a boolean array, and any other kind moves an i0.y_2
 * state by an offset built from id.
 */
package app.ui

import androidx.room.util.SQLiteStatementUtil
import app.data.dao.CharacterCustomizationDao
import app.data.entity.CharacterCustomizationEntity
import app.data.model.CharacterCustomizationType
import app.grid.GridListLambda
import app.gridcell.GridCellContent

class CharacterCustomizationLoader : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val id: Long
    @JvmField val source: Any?

    constructor(id: Long, source: e1.y2_2) : super() {
        this.kind = 0
        this.id = id
        this.source = source
    }

    constructor(id: Long, dao: CharacterCustomizationDao, source: CharacterCustomizationType) : super() {
        this.kind = 1
        this.id = id
        this.source = source
    }

    /**
     * Generic constructor for kinds the other two don't set, including 2 and anything above it.
     * Here source must match the cast in the matching invoke branch, or invoke throws
     * ClassCastException.
     */
    constructor(source: Any?, kind: Int, id: Long) : super() {
        this.kind = kind
        this.source = source
        this.id = id
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val alphaState = source as e1.y2_2
                val scope = p1 as b2.d_2
                val alpha = ia.a_2.m((alphaState.value as Number).toFloat(), 0.0f, 1.0f)
                a0.i_2.k(scope, id, 0L, 0L, alpha, 118)
                return Unit
            }
            1 -> {
                val type = source as CharacterCustomizationType
                val connection = p1 as w6.a_2
                val prepare = connection.prepare("SELECT * FROM CHARACTER_CUSTOMIZATION WHERE id = ? and type = ?")
                try {
                    prepare.bindLong(1, id)
                    prepare.bindLong(2, type.value.toLong())
                    // Column indices are looked up before stepping, so a result lacking id,
                    // imageName or type throws before any row is read.
                    val indexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id")
                    val indexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "imageName")
                    val indexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "type")
                    // Only the first matching row is read; when no row matches, the finally block
                    // closes the statement and null is returned.
                    if (prepare.step()) {
                        val rowId = prepare.getLong(indexOrThrow)
                        val imageName = prepare.getText(indexOrThrow2)
                        val typeValue = prepare.getLong(indexOrThrow3).toInt()
                        // The stored int is mapped back by matching
                        // CharacterCustomizationType.value, so a value with no matching entry
                        // throws IllegalStateException.
                        val customizationType = CharacterCustomizationType.entries.firstOrNull { it.value == typeValue }
                            ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.CharacterCustomizationType', but it was NULL.")
                        return CharacterCustomizationEntity(rowId, imageName, customizationType)
                    }
                } finally {
                    prepare.close()
                }
                return null
            }
            2 -> {
                val flags = source as BooleanArray
                val grid = p1 as h0.j_2
                val list = gc.n_2.M0(flags)
                val size = list.size
                val listLambda = GridListLambda(1, list)
                val cellContent = GridCellContent(list, id)
                grid.p(size, null, listLambda, m1.c_2(cellContent, -1942245546, true))
                return Unit
            }
            else -> {
                val state = source as i0.y_2
                val offset = p3.j_2.c(((p1 as w.c_2).d() as p3.j_2).a, id)
                i0.y_2.t
                // state.g receives the offset before state.c is invoked.
                state.g(offset)
                state.c.invoke()
                return Unit
            }
        }
    }
}
