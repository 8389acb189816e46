package solmenia.app.photovault

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import solmenia.app.photovault.activity.PasscodeActivity

/** Starts the app as Android would, then prints what the manifest's launcher activity shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsTheLockScreen() {
        val activity = launch()
        print(activity.window.decorView, "")
        assertTrue(activity is PasscodeActivity)
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.let { " \"${it.text}\" ${it.hint ?: ""}" } ?: ""
        println(indent + view.javaClass.simpleName + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    companion object {
        /** Starts ProcessLifecycleOwner's provider, then the manifest's launcher activity. */
        fun launch(): Activity {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup().get()
        }
    }
}
