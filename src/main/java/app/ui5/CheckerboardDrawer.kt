package app.ui5

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate

class CheckerboardDrawer(
    private val cellCount: Int,
    private val cellColor: Color,
    private val alpha: Float,
    private val altColor: Color
) : (DrawScope) -> Unit {

    override fun invoke(p1: DrawScope) {
    // Square cells: cellCount of them across the width
    val width = p1.size.width
    val height = p1.size.height
    // For example, a width of 300 with cellCount 10 gives 30px cells.
    val cellSize = width / cellCount
    
    // Rows rounded up so the pattern covers the whole height
    val rows = (height / cellSize).toInt() + 1
    
    // Overflow of the last row, split evenly above and below
    val totalSize = rows * cellSize
    // 4 × 30 = 120, so the offset is (120 − 100) / 2 = 10 and the grid shifts up by 10.
    val offsetValue = (totalSize - height) / 2f
    val cell = Size(cellSize, cellSize)
    
    // Fill background
    p1.drawRect(color = cellColor, alpha = alpha)
    
    // Draw checkerboard squares where row and column parity differ
    p1.translate(top = -offsetValue) {
        for (row in 0 until rows) {
            for (col in 0 until cellCount) {
                if ((col % 2) == 1) {
                    if ((row % 2) == 0) {
                        drawRect(altColor, Offset(col * cellSize, row * cellSize), cell, alpha)
                    }
                }
                if ((col % 2) == 0) {
                    if ((row % 2) == 1) {
                        drawRect(altColor, Offset(col * cellSize, row * cellSize), cell, alpha)
                    }
                }
            }
        }
    }
    }
}
