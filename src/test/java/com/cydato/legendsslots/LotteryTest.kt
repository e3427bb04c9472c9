/*
 * Drives LotteryView on a set-up MainActivity through taps, dialog buttons and the main looper's
 * clock. A tap on centre cell 4 opens the start dialog. After OK, the test steps the draw to
 * targetIndex with one draw and 50 ms per ring step, then 300 ms more brings the win dialog and
 * the matching status. Cancel, off-centre taps and repeated draws are checked as well.
 */
package com.cydato.legendsslots

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.MotionEvent
import com.cydato.legendsslots.controller.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LotteryTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val view = activity.binding.lotteryView
    private val boardColors = mutableListOf<Int>()
    /**
     * Records each drawRect paint colour, then draws as usual.
     */
    private val canvas = object : Canvas(Bitmap.createBitmap(view.size, view.size, Bitmap.Config.ARGB_8888)) {
        override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
            boardColors += paint.color
            super.drawRect(left, top, right, bottom, paint)
        }
    }

    private fun tap(cell: Int): AlertDialog? {
        view.draw(canvas)
        // first is the cell's x range and second its y range, so the tap lands at the cell's
        // centre.
        val bounds = view.cellBounds[cell]
        val x = (bounds.first.first + bounds.first.second) / 2f
        val y = (bounds.second.first + bounds.second.second) / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        // This is the newest dialog shown so far, so it is null only while the test has shown
        // none.
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun status() = activity.binding.statusText.text.toString()

    @Test
    fun okRunsTheDrawToItsTargetThenShowsTheWin() {
        val start = tap(4)!!
        assertEquals(activity.getString(R.string.start_title), shadowOf(start).title)
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.status_running), status())
        val target = view.targetIndex
        // A centre tap in the middle of a draw shows no new dialog and keeps the target.
        assertEquals(start, tap(4))
        assertEquals(target, view.targetIndex)
        repeat(target + 1) {
            view.draw(canvas)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(target, view.stepIndex)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The ring step is target % 9, so target 12 gives step 3 and cell 5. A step of 8 would
        // overrun this table, which everyTargetStopsOnARingCell rules out.
        val cell = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)[target % 9]
        val won = activity.getString(R.string.win_message, " " + view.cellLabels[cell])
        val win = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.win_title), shadowOf(win).title)
        assertEquals(won, shadowOf(win).message)
        assertEquals(won, status())
        view.draw(canvas)
        // The draw after the win resets the step to 0.
        assertEquals(0, view.stepIndex)
    }

    @Test
    fun everyTargetStopsOnARingCell() {
        repeat(100) {
            tap(4)!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            assertTrue(view.targetIndex % 9 < 8)
        }
    }

    @Test
    fun theBoardKeepsItsColourOnEveryDraw() {
        view.draw(canvas)
        view.draw(canvas)
        val board = activity.getColor(R.color.lottery_board)
        // Two draws give exactly two drawRect calls, both in lottery_board, so each draw paints
        // one rectangle without changing its colour.
        assertEquals(listOf(board, board), boardColors)
    }

    @Test
    fun cancelStartsNothing() {
        val start = tap(4)!!
        start.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        view.draw(canvas)
        assertFalse(start.isShowing)
        assertEquals(0, view.stepIndex)
        assertEquals(activity.getString(R.string.status_idle), status())
    }

    @Test
    fun aTapOffTheCentreOpensNothing() {
        // Cell 0 is the top-left corner, not centre 4.
        assertNull(tap(0))
    }
}
