/*
 * Checks that view bindings inflate their layouts and name a missing view by id. It also checks
 * that the photo editor library's text and image stickers can be found through the ids fixed in
 * its R class.
 */
package solmenia.app.photovault

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.R as PhotoEditorR
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import solmenia.app.photovault.databinding.ActivityCameraBinding
import solmenia.app.photovault.databinding.ActivityUpgradePremiumBinding

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bindingsInflateTheirLayoutsAndNameAMissingView() {
        assertNotNull(ActivityCameraBinding.inflate(LayoutInflater.from(app)).cameraView)
        val premium = ActivityUpgradePremiumBinding.inflate(LayoutInflater.from(app))
        (premium.textviewPriceTrial.parent as ViewGroup).removeView(premium.textviewPriceTrial)
        val error = assertThrows(NullPointerException::class.java) { ActivityUpgradePremiumBinding.bind(premium.root) }
        // The message is the fixed prefix followed by the resource's package:type/entry name.
        assertEquals("Missing required view with ID: solmenia.app.photovault:id/textview_price_trial", error.message)
    }

    @Test
    fun photoEditorAddsTextAndImageStickersThroughThePinnedIds() {
        val view = PhotoEditorView(app)
        val editor = PhotoEditor.Builder(app, view).build()
        editor.addText("hi", Color.BLACK)
        editor.addImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // requireViewById throws when no view carries the id, so an id in R that differs from the
        // library's layouts fails here.
        assertEquals("hi", view.requireViewById<TextView>(PhotoEditorR.id.tvPhotoEditorText).text.toString())
        assertNotNull(view.requireViewById<ImageView>(PhotoEditorR.id.imgPhotoEditorImage).drawable)
    }
}
