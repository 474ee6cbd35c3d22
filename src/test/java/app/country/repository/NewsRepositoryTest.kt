/*
 * Checks, on the app's own component, that news written to the remote "newsAndroid" node is read
 * by refreshNews and counts as unseen until a refresh stores it locally.
 */
package app.country.repository

import app.di2.AppComponent
import com.cyrotia.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsRepositoryTest {
    private val component = (RuntimeEnvironment.getApplication() as App).getComponent() as AppComponent

    @Test
    fun loadedNewsCountAsUnseenUntilTheyAreStored() = runBlocking {
        component.multiPurposeHandler().database.getReference("newsAndroid").setValue(
            mapOf("n1" to mapOf("en" to mapOf("title" to "Rules", "description" to "Text"), "dateString" to "01.02.2024")))
        val news = component.profileRepository.get() as NewsRepository
        assertFalse(news.hasCachedNews())

        // With saveLocal false the loaded item is not stored, so it stays unseen; the next
        // refresh, with saveLocal true, stores it and leaves no unseen news.
        news.refreshNews(saveLocal = false)
        assertTrue(news.hasUnseenNews())
        news.refreshNews(saveLocal = true)
        assertFalse(news.hasUnseenNews())
    }
}
