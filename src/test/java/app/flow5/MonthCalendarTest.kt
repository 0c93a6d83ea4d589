/*
 * Builds a month grid with the program's GetMonthCalendarUseCase over a database that holds one
 * check-in row written by raw SQL, then checks the title, the weekday heading row, the leading
 * blanks, each day cell's flags and the grid's length. The first seven items are the headings, so
 * day cells start at index 7.
 */
package app.flow5

import app.taskdetail.DayItem
import app.taskdetail.EmptyDayItem
import app.taskdetail.WeekDayItem
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class MonthCalendarTest {
    /**
     * Both getters read the global Koin context on every access, so they resolve from whatever
     * graph is current when they are used.
     */
    private val koin get() = GlobalContext.get()
    private val db get() = koin.get<AppDataBase>()

    @After
    fun tearDown() {
        // The database is closed before Koin is stopped, while it can still be resolved.
        db.close()
        stopKoin()
    }

    @Test
    fun theMonthShowsItsCheckInsUnderSundayFirstHeadingsInFullRows() = runBlocking {
        val task = UUID.randomUUID()
        // Writes the log row straight into the table, dated 3 December, so the calendar has one
        // checked-in day to flag.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO TaskLogEntity (id, taskId, logType, createTime, isVerified, checkInDate, checkInCount, isModified, characterId) VALUES (?, ?, 5, 0, 0, '2026-12-03', 1, 0, 'a')",
            arrayOf(UUID.randomUUID().toString(), task.toString()),
        )
        val calendar = koin.get<GetMonthCalendarUseCase>()
        // The last argument is the day treated as today, 15 December.
        val month = calendar.buildMonthCalendar(task, 2026, 12, TimeZone.UTC, LocalDate(2026, 12, 15))

        assertEquals("Dec", month.title)
        assertEquals(WeekDayItem("Sun"), month.items[0])
        // 1 December 2026 is a Tuesday: two blanks, then 31 days, then two blanks to fill the row.
        assertEquals(listOf(EmptyDayItem, EmptyDayItem, DayItem(1, false, false)), month.items.subList(7, 10))
        // Headings fill 0 to 6, blanks fill 7 and 8, and day 1 is at 9, so day 3 is at 11; its
        // third flag is set by the inserted check-in.
        assertEquals(DayItem(3, false, true), month.items[11])
        // Day 15 sits at 9 + 14 = 23; its second flag marks it as the given today.
        assertEquals(DayItem(15, true, false), month.items[23])
        // 7 headings + 2 blanks + 31 days + 2 blanks = 42.
        assertEquals(42, month.items.size)
        // February 2026 begins on a Sunday and fills five rows exactly.
        assertEquals(35, calendar.buildMonthCalendar(task, 2026, 2, TimeZone.UTC, LocalDate(2026, 2, 1)).items.size)
    }
}
