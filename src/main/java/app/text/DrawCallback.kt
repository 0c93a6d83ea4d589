/*
 * Packs four unrelated callbacks into one function object, with the mode set by each secondary
 * constructor: filling per-character bounding boxes for a paragraph, deleting damage log rows over
 * a SQLite connection, drawing a translated clip, and drawing content plus a translated bitmap.
 * The generic range, value, state and extra fields carry each mode's arguments, and invoke casts
 * them back along with its single argument. In mode 0 the IntRef and FloatRef are shared across
 * calls. Calling it once per paragraph, in order, packs all boxes contiguously and stacks each
 * paragraph below the earlier ones.
 */
package app.text

import androidx.room.util.SQLiteConnectionUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.di4.AnimatableValue
import app.character.formatDate
import app.character.formatUuid
import app.dispatch.ConcatHelper
import app.dispatch.ConnectionHolder
import app.draw.StatementSource
import app.geometry.Offset
import app.graphics.BitmapRequest
import app.graphics.ClipModifiers
import app.graphics.Paint
import app.graphics.ShapeRef
import app.node.DrawScope
import app.store.dao.BossDamageDao
import app.text.layout.CharacterBoundsHelper
import app.unit.Density
import app.util.Preconditions
import kotlinx.datetime.LocalDate
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The primary constructor is private, so mode is only ever 0 to 3 through the secondary
 * constructors, and the else branch of invoke serves mode 3.
 */
class DrawCallback private constructor(
    val mode: Int,
    val range: Long,
    val value: Any?,
    val state: Any?,
    val extra: Any?,
) : (Any) -> Any? {
    constructor(range: Long, value: FloatArray, state: Ref.IntRef, extra: Ref.FloatRef) : this(0, range, value, state, extra)
    /**
     * challengeId is stored in range, taskId in value, checkInDate in state and bossId in extra.
     */
    constructor(dao: BossDamageDao, taskId: UUID, checkInDate: LocalDate, challengeId: Long, bossId: UUID) : this(1, challengeId, taskId, checkInDate, bossId)

    constructor(value: AnimatableValue, state: ShapeRef, extra: Density, range: Long) : this(2, range, value, state, extra)

    constructor(value: Offset, state: Ref.ObjectRef<*>, range: Long, extra: Paint) : this(3, range, value, state, extra)

    /**
     * Each branch casts p1 to the type its mode expects, so any other argument type throws
     * ClassCastException. Modes 0, 2 and 3 return Unit, and mode 1 returns the changed-row count.
     */
    override fun invoke(p1: Any): Any? = when (mode) {
        0 -> {
            val array = value as FloatArray
            val start = state as Ref.IntRef
            val height = extra as Ref.FloatRef
            val paragraphRange = p1 as ParagraphRange
            val startOffset = paragraphRange.startIndex
            val paragraph = paragraphRange.paragraph
            val endOffset = paragraphRange.endIndex
            // Clamps the paragraph's global span to the requested range, then maps both ends to
            // paragraph-local offsets. For example, with paragraph 3..10 and range 5..12,
            // baseStartOffset is 5 and min is 10.
            val baseStartOffset = if (startOffset > TypeCheckerContext.start(range)) paragraphRange.startIndex else TypeCheckerContext.start(range)
            val min = if (endOffset >= TypeCheckerContext.end(range)) TypeCheckerContext.end(range) else endOffset
            val rNew = TextRange.pack(paragraphRange.toLocalIndex(baseStartOffset), paragraphRange.toLocalIndex(min))
            var start1 = start.element
            val multiParagraph = paragraph.textDelegate
            val l = TypeCheckerContext.start(rNew)
            val l1 = TypeCheckerContext.end(rNew)
            // Preparing characters for bounding boxes
            val layout = multiParagraph.layout
            val length = layout.text.length

            // An empty clamped range fails the endOffset check, so a paragraph passed here must
            // overlap the range by at least one character.
            if (l < 0)
                Preconditions.fail("startOffset must be > 0")
            if (l >= length)
                Preconditions.fail("startOffset must be less than text length")
            if (l1 <= l)
                Preconditions.fail("endOffset must be greater than startOffset")
            if (l1 > length)
                Preconditions.fail("endOffset must be smaller or equal to text length")
            // Each character needs four slots, so 3 characters written from start1 need 12 free
            // floats.
            val k =
                (l1 - l) * 4
            if (array.size - start1 < k)
                Preconditions.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4")

            // Walks every line from the one holding the first character to the one holding the
            // last character (l1 - 1, since l1 is exclusive), and limits each line's span to [l,
            // l1).
            var layout2 = layout.getLineForOffset(l)
            val layout3 = layout.getLineForOffset(l1 - 1)
            val lineBoundCalculation = CharacterBoundsHelper(multiParagraph)
            if (layout2 <= layout3) {
                while (true) {
                    val lineStart = layout.getLineStart(layout2)
                    val lineEnd = multiParagraph.getLineEnd(layout2)
                    var a = Math.max(l, lineStart)
                    val i2 = Math.min(l1, lineEnd)
                    val lineTop = multiParagraph.getLineTop(
                            layout2
                        )
                    val lineBottom =
                        multiParagraph.getLineBottom(layout2)
                    // A paragraph direction of 1 is taken as left-to-right.
                    val isLtr =
                        layout.getParagraphDirection(layout2) == 1
                    // four floats per character: left, top, right, bottom
                    while (a < i2) {
                        val rtl = layout.isRtlCharAt(a)
                        var left: Float
                        var right: Float
                        // The first flag is true when the character's direction matches the
                        // paragraph's and false when they differ. Left-to-right characters take
                        // left from offset a and right from a + 1. Right-to-left characters swap
                        // these, so the edge at a becomes the right edge.
                        if (isLtr && !rtl) {
                            left =
                                lineBoundCalculation.getHorizontalPosition(
                                    a,
                                    usePrimaryDirection = false,
                                    inner = false,
                                    first = true
                                )
                            right =
                                lineBoundCalculation.getHorizontalPosition(
                                    a + 1,
                                    usePrimaryDirection = true,
                                    inner = true,
                                    first = true
                                )
                        } else {
                            if (isLtr && rtl) {
                                right =
                                    lineBoundCalculation.getHorizontalPosition(
                                        a,
                                        usePrimaryDirection = false,
                                        inner = false,
                                        first = false
                                    )
                                left =
                                    lineBoundCalculation.getHorizontalPosition(
                                        a + 1,
                                        usePrimaryDirection = true,
                                        inner = true,
                                        first = false
                                    )
                            } else {
                                if (!isLtr && rtl) {
                                    right =
                                        lineBoundCalculation.getHorizontalPosition(
                                            a,
                                            usePrimaryDirection = false,
                                            inner = false,
                                            first = true
                                        )
                                    left =
                                        lineBoundCalculation.getHorizontalPosition(
                                            a + 1,
                                            usePrimaryDirection = true,
                                            inner = true,
                                            first = true
                                        )
                                } else {
                                    left =
                                        lineBoundCalculation.getHorizontalPosition(
                                            a,
                                            usePrimaryDirection = false,
                                            inner = false,
                                            first = false
                                        )
                                    right =
                                        lineBoundCalculation.getHorizontalPosition(
                                            a + 1,
                                            usePrimaryDirection = true,
                                            inner = true,
                                            first = false
                                        )
                                }
                            }
                        }
                        array[start1] = left
                        array[start1 + 1] = lineTop
                        array[start1 + 2] = right
                        array[start1 + 3] =
                            lineBottom
                        start1 += 4
                        a++
                    }
                    if (layout2 == layout3) break
                    layout2++
                }
            }
            // shift this paragraph's boxes down by the height of the paragraphs before it
            val end = start.element + TypeCheckerContext.lengthOf(rNew) * 4
            var i = start.element
            // Top and bottom were written relative to this paragraph. Adding the accumulated
            // height moves them down, so after a 40-pixel paragraph a top of 0 becomes 40.
            while (i < end) {
                val position =
                    array[i +  1]
                val float =
                    height.element
                array[i +  1] =
                    position +  float
                array[i +  3] = array[i + 3] + float
                i += 4
            }
            // Advances the shared write index and height so the next paragraph's call appends
            // after these boxes and sits below this paragraph.
            start.element = end
            height.element = height.element + paragraph.height()
            Unit
        }
        1 -> {
            val classifier = value as UUID
            val ifLocalDate = state as LocalDate
            val questId1 = range
            val questId = extra as UUID
            val conn = p1 as SQLiteConnection

            // Removes every log row for the same task, date and challenge except the row whose id
            // equals the bossId argument.
            val query = "DELETE FROM BOSS_CHALLENGE_DAMAGE_LOG_ENTITY WHERE taskId = ? AND checkInDate = ? AND challengeId = ? AND id != ?"
            val statement: SQLiteStatement = conn.prepare(query)
            try {
                statement.bindText(1, classifier.formatUuid())
                statement.bindText(2, ifLocalDate.formatDate())
                statement.bindLong(3, questId1)
                statement.bindText(4, questId.formatUuid())
                statement.step()
                // The changed-row count is the result of invoke. The statement is closed in
                // finally even if binding or step throws.
                SQLiteConnectionUtil.getTotalChangedRows(conn)
            } finally {
                statement.close()
            }
        }
        2 -> {
            val animatableValue = value as AnimatableValue
            val shapeRef = state as ShapeRef
            val density = extra as Density
            val elevation = range
            val drawScope = p1 as StatementSource
            val offset = animatableValue.currentValue() as Offset

            // When the current value is Offset.Unspecified, this branch draws nothing.
            if (offset != Offset.Unspecified) {
                val outline =
                    shapeRef.resolve(offset.size(), drawScope.layoutDirection, density)
                val offsetX = offset.x
                val offsetY = offset.y

                (drawScope.drawContext()
                    .canvas as ConnectionHolder).translate(
                    offsetX,
                    offsetY
                )
                // Translating back in finally restores the canvas even if drawClip throws, so
                // later drawing is not shifted.
                try {
                    ClipModifiers.drawClip(drawScope, outline, elevation)
                } finally {
                    val translateX = -offsetX
                    val translateY = -offsetY

                    (drawScope.drawContext().canvas as ConnectionHolder).translate(translateX, translateY)
                }
            }
            Unit
        }
        else -> {
            val offset = value as Offset
            val bitmapRef = state as Ref.ObjectRef<*>
            val paint = extra as Paint
            val elevation = range
            val drawScope = p1 as DrawScope

            // Content is drawn before the translation, so only the bitmap is offset.
            drawScope.drawContent()

            val offsetX = offset.x
            val offsetY = offset.y

            val canvasScope = drawScope.canvasScope
            (canvasScope.drawContext.canvas as ConnectionHolder).translate(offsetX, offsetY)
            try {
                // The bitmap is read from the ObjectRef at draw time, so it can be replaced after
                // this callback is built. The range field is passed through as the third argument.
                ConcatHelper.drawImage(
                    drawScope,
                    bitmapRef.element as BitmapRequest,
                    elevation,
                    0L,
                    0L,
                    0.0f,
                    paint,
                    0,
                    890
                )
            } finally {
                (canvasScope.drawContext.canvas as ConnectionHolder).translate(-offsetX, -offsetY)
            }
            Unit
        }
    }

}
