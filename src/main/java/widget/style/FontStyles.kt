package widget.style

import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle

/**
 * The widget text styles the widget contents read (FontStyles.java builds the same styles through
 * Glance's default-argument constructor, which Java can't call).
 */
object FontStyles {
    /** The count and its label in the small list's header (medium 15). */
    val counter = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium)

    /** A task row's title (medium 14). */
    val taskTitle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

    /** Body text such as the empty-list hint (regular 13). */
    val body = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal)

    /** The single task's check-in count (bold 10). */
    val bold10 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold)

    /** The locked widget's title (bold 18). */
    val sectionTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)

    /** The locked widget's description (regular 12). */
    val description = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
}
