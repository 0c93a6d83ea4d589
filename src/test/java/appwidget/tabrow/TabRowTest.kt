/*
 * Composes TabIndicators.drawIndicator with ten fixed-width tabs and an external ScrollState in a
 * 320dp-wide mdpi activity, where one dp is one pixel. It then checks the reported tab positions
 * and where the row scrolls as the selected index changes. The selected index is snapshot state,
 * so each change must be flushed and the main looper run before scrollState is read.
 */
package appwidget.tabrow

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w320dp-h470dp-mdpi")
class TabRowTest {
    /**
     * Sends pending snapshot writes so the changed index schedules recomposition. It then runs the
     * main looper for a second of virtual time so frames and the scroll can settle.
     */
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun selectedTabIsScrolledToTheCentreWithinTheScrollRange() {
        val scrollState = ScrollState(0)
        val selected = mutableIntStateOf(5)
        // The indicator lambda fills this on each composition, with one position per tab.
        var positions: List<TabRowPosition> = emptyList()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            TabIndicators.drawIndicator(
                selected.intValue, Modifier, scrollState, Color.White, Color.Black, 0.dp,
                indicator = { positions = it },
                divider = {},
                tabs = { repeat(10) { Box(Modifier.width(100.dp).height(40.dp)) } },
            )
        }
        idle()
        // Ten 100px tabs in a 320px row: tab 5 (left 500) centres at 500 - (160 - 50) = 390.
        assertEquals(TabRowPosition(500.dp, 100.dp, 68.dp), positions[5])
        assertEquals(390, scrollState.value)
        // The last tab would centre at 790, past the 680 range, so the scroll stops at its end.
        selected.intValue = 9
        idle()
        // The row is 1000px wide, so the scroll range ends at 1000 - 320 = 680.
        assertEquals(680, scrollState.value)
        selected.intValue = 0
        idle()
        // Tab 0 would centre at 0 - 110 = -110, so the scroll is held at its start.
        assertEquals(0, scrollState.value)
    }
}
