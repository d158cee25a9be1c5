/*
 * Checks the microphone permission screen under Robolectric. On launch the screen shows an alert
 * dialog, and it must finish after the user grants, denies or cancels. If the permission is
 * already held, it finishes without showing any dialog.
 */
package com.cylelio.keyboard.sindhikeypad.club

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.PermissonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Asking for the microphone. */
class PermissonActivityTest : AppTest() {

    @Test
    fun allowRequestsTheMicrophoneAndEitherAnswerFinishes() {
        // Runs the same flow twice, once granting and once denying, because both answers must end
        // the screen.
        for (answer in listOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)) {
            val screen = Robolectric.buildActivity(PermissonActivity::class.java).setup().get()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            // The helper returns the permission the screen requested, which must be RECORD_AUDIO.
            assertEquals(Manifest.permission.RECORD_AUDIO, answerPermission(screen, answer == PackageManager.PERMISSION_GRANTED))
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun cancelFinishesAndAHeldPermissionFinishesAtOnce() {
        val screen = Robolectric.buildActivity(PermissonActivity::class.java).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(screen.isFinishing)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Clears the last remembered dialog, so the null check below proves the second launch
        // showed none.
        ShadowAlertDialog.reset()
        val again = Robolectric.buildActivity(PermissonActivity::class.java).setup().get()
        assertTrue(again.isFinishing)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }
}
