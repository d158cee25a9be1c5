/*
 * Asks for the microphone permission and then closes itself. If RECORD_AUDIO is already granted,
 * onCreate finishes at once. Otherwise it shows an alert whose Cancel button finishes the activity
 * and whose Allow button passes the request to PermissionRequester. Both the success and failure
 * callbacks dismiss the dialog and finish, so the activity ends whatever the outcome.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.Utilss.PermissionChecker
import com.cylelio.keyboard.sindhikeypad.club.Utilss.PermissionRequester

class PermissonActivity : FragmentActivity() {

    /**
     * Root layout, looked up in onCreate after the permission check.
     */
    private var mainLayout: RelativeLayout?=null

    private fun showPermissionDialog(messageString: String, isCancelable: Boolean) {
        val builder = AlertDialog.Builder(this@PermissonActivity)

        val alertDialogue = builder.create()
        alertDialogue.setTitle("Alert")
        // Not cancelable, so back and outside taps do nothing and the user must pick a button.
        alertDialogue.setCancelable(false)
        alertDialogue.setMessage(messageString)
        alertDialogue.setButton(AlertDialog.BUTTON_NEGATIVE,"Cancel",
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                finish()
            })
        alertDialogue.setButton(AlertDialog.BUTTON_POSITIVE,"Allow"
        , DialogInterface.OnClickListener { dialog, which ->


            PermissionRequester.requestPermission(
                this@PermissonActivity, this@PermissonActivity,
                onSuccess = {
                    dialog.dismiss()
                    finish()
                },
                onFailure = {
                    dialog.dismiss()
                    finish()
                },
                permission = Manifest.permission.RECORD_AUDIO
            )

        })
        alertDialogue.show()
    }

    private fun checkAudioPermission() {
        if (!PermissionChecker.hasPermission(this@PermissonActivity, Manifest.permission.RECORD_AUDIO)) {
            //ask for audio permission
            val messageString = resources.getString(R.string.audio_permission_dialoug_message)
            showPermissionDialog(messageString, false)
        } else {
            finish()
        }


    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_activity)
        checkAudioPermission()
        // finish() does not stop onCreate, so this lookup still runs even when
        // checkAudioPermission has already finished the activity.
        mainLayout = findViewById<View>(R.id.main_layout) as RelativeLayout
        // Clicks on the background are consumed without any action.
        mainLayout!!.setOnClickListener {


        }
    }
}
