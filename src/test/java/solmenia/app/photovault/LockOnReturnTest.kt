/*
 * Sends the app to the background and back twice, first with preventShowPasscodeActivity set and
 * then cleared. It checks that the lock screen is started only on the second return.
 */
package solmenia.app.photovault

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import solmenia.app.photovault.activity.PasscodeActivity
import solmenia.app.photovault.activity.UpgradePremiumOptionsActivity
import solmenia.app.photovault.application.PhotoVaultApplication
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LockOnReturnTest {
    @Test
    fun returnFromTheBackgroundOpensTheLockUnlessPrevented() {
        // Registers the process lifecycle so that app-wide start and stop events are delivered in
        // the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val app = RuntimeEnvironment.getApplication() as PhotoVaultApplication
        // Starts as if the lock is not already showing, so a return is free to open it.
        app.shownPasscodeActivity = false
        val screen = Robolectric.buildActivity(UpgradePremiumOptionsActivity::class.java).setup()
        for (prevent in listOf(true, false)) {
            app.preventShowPasscodeActivity = prevent
            screen.pause().stop()
            // Idles for a second so the process lifecycle's delayed stop has run before the app
            // comes back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.restart().resume()
            // nextStartedActivity takes the oldest queued start. The prevented pass runs first and
            // must leave none, or the second pass would read it.
            assertEquals(if (prevent) null else PasscodeActivity::class.java.name,
                shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}
