/*
 * Checks that MainActivity and ProgressBarWebActivity each put their binding's root first in the
 * content frame, and that every bound field is the view found by its id under that root.
 */
package com.cydato.legendsslots

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.cydato.legendsslots.controller.MainActivity
import com.cydato.legendsslots.controller.ProgressBarWebActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingTest {

    /**
     * assertSame checks identity, so a field holding a view from another inflation of the layout
     * fails even with a matching id.
     */
    private fun assertBound(content: ViewGroup, root: View, vararg views: Pair<View, Int>) {
        assertSame(root, content.getChildAt(0))
        for ((view, id) in views) assertSame(view, root.findViewById(id))
    }

    @Test
    fun bothScreensShowTheirBindingsRootWithEachViewBound() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        with(main.binding) {
            assertBound(main.findViewById(android.R.id.content), root,
                titleText to R.id.title_text, leftButton to R.id.left_button, rightButton to R.id.right_button,
                lotteryView to R.id.lottery_view, statusText to R.id.status_text)
        }
        // The web screen loads the page passed as the "web" extra, the same way
        // ButtonClickListener passes it.
        val intent = Intent(main, ProgressBarWebActivity::class.java).putExtra("web", "https://example.com/")
        val web = Robolectric.buildActivity(ProgressBarWebActivity::class.java, intent).setup().get()
        assertBound(web.findViewById(android.R.id.content), web.binding.root, web.binding.webView to R.id.web_view)
    }
}
