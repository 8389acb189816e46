/*
 * Covers the start path from launch to unlock. With 1234 saved as the passcode, an empty code and
 * a wrong code must leave the launcher activity open. The right code must finish it and clear the
 * application's lock flags.
 */
package solmenia.app.photovault

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.orhanobut.hawk.Hawk
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowToast
import solmenia.app.photovault.application.PhotoVaultApplication

/** Starts the app as Android would, prints what the manifest's launcher activity shows, then unlocks it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherIsTheLockScreenAndOnlyTheRightCodeUnlocks() {
        // Saved before launch so the lock compares against it instead of taking the first code
        // entered as the new one.
        Hawk.put("passcode", "1234")
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val app = RuntimeEnvironment.getApplication() as PhotoVaultApplication
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        print(activity.window.decorView, "")
        for (code in listOf("", "0000", "1234")) {
            activity.requireViewById<TextView>(R.id.edit_passcode).text = code
            // This is checked before each click, so the screen must still be open after both ""
            // and "0000".
            assertFalse(activity.isFinishing)
            activity.requireViewById<View>(R.id.btn_unlock).performClick()
        }
        // Only the latest toast is read, which is the one for 0000; the empty code's message came
        // earlier.
        assertEquals(app.getString(R.string.wrong_passcode), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertFalse(app.shownPasscodeActivity || app.firstShowPasscodeActivity)
    }

    private fun print(view: View, indent: String) {
        // Each line holds the class name and, for a text view, its text followed directly by its
        // hint. Children print two spaces deeper.
        println(indent + view.javaClass.simpleName + ((view as? TextView)?.let { " ${it.text}${it.hint ?: ""}" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
