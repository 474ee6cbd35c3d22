package app.di2

import com.cyrotia.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    /** The start builds the graph, and each screen's view model is built from it with what its constructor declares. */
    @Test
    fun everyScreenViewModelIsBuiltFromTheGraph() {
        val component = (RuntimeEnvironment.getApplication() as App).getComponent() as AppComponent
        component.viewModelProviders().forEach { (type, provider) ->
            assertTrue(type.name, type.isInstance(provider.get()))
        }
    }
}
