/*
 * Puts news on the newsAndroid Realtime Database reference before opening the alerts tab, then
 * reads the list through Compose semantics. One test checks the order by date, and that only a
 * text holding a link opens it, through a chooser. The other writes a malformed server entry while
 * a news row is already in the local table. It then checks that a toast reports the entry and that
 * the stored row still shows.
 */
package com.cyrotia.presentation.news

import android.content.Intent
import app.di2.AppComponent
import app.hilt.entryPoint
import com.cyrotia.R
import com.cyrotia.presentation.main.Screen
import com.cyrotia.data.local.database.api.TRDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theServersNewsShowAndATapOpensTheLinkInTheText() {
        // Each entry keeps its texts under the language key "en" and its date as a string beside
        // that map.
        fun news(title: String, text: String, date: String) =
            mapOf("en" to mapOf("title" to title, "description" to text), "dateString" to date)
        (app.entryPoint() as AppComponent).multiPurposeHandler().database.getReference("newsAndroid").setValue(
            mapOf("n1" to news("Old rules", "No link here", "01.02.2024"), "n2" to news("New rules", "See https://news.example/2", "01.03.2024"))
        )
        val screen = Screen(R.id.alerts)
        screen.node("New rules")
        // Newest first.
        assertEquals(listOf("New rules", "Old rules"), screen.texts().filter { it.endsWith("rules") })

        screen.click("Old rules")
        screen.click("New rules")
        // The link opens a chooser, and the view intent is the chooser's EXTRA_INTENT.
        val chooser = screen.waitFor { shadowOf(app).nextStartedActivity }
        val page = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://news.example/2", page.dataString)
        // The earlier tap on the entry without a link started nothing, so no second activity is
        // queued.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aBrokenEntryOnTheServerIsReportedAndTheStoredNewsStay() {
        val sql = ((app.entryPoint() as AppComponent).database.get() as TRDataBase).openHelper.writableDatabase
        sql.execSQL("INSERT INTO news VALUES (?, ?, '', '', ?, '', '', 0)", arrayOf("n1", "Stored", "Text"))
        (app.entryPoint() as AppComponent).multiPurposeHandler().database.getReference("newsAndroid").setValue(mapOf("n2" to "not a map"))
        val screen = Screen(R.id.alerts)
        screen.node("Stored")
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }
}
