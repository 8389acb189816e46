/*
 * Shows the lock screen and checks the entered code on each tap of unlock. While this screen is
 * up, the application's shownPasscodeActivity flag is true. A right code is saved, that flag and
 * firstShowPasscodeActivity are cleared, and the screen finishes.
 */
package solmenia.app.photovault.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.orhanobut.hawk.Hawk

import solmenia.app.photovault.R
import solmenia.app.photovault.application.PhotoVaultApplication

/** The lock screen. The passcode is kept with Hawk; while none is saved, the first code entered becomes it. */
class PasscodeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passcode)
        val app = application as PhotoVaultApplication
        app.shownPasscodeActivity = true
        val editPasscode = findViewById<EditText>(R.id.edit_passcode)!!
        findViewById<Button>(R.id.btn_unlock)!!.setOnClickListener {
            val code = editPasscode.text.toString()
            // The saved code is read with the entered code as its default, which is how a first
            // code gets through. An empty code is refused even then.
            if (code.isEmpty() || code != Hawk.get("passcode", code)) {
                editPasscode.text.clear()
                val message = if (code.isEmpty()) R.string.enter_passcode else R.string.wrong_passcode
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The code is stored again even when it already matches; for a first code, this is
            // where it gets saved.
            Hawk.put("passcode", code)
            app.shownPasscodeActivity = false
            app.firstShowPasscodeActivity = false
            finish()
        }
    }

    /** Back does not get past the lock. */
    override fun onBackPressed() {
        return
    }
}
