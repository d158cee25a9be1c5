/*
 * Tests the feedback mail: the hint for each option, the body built from a device line plus the
 * message or the option label, and the image attachments. Images are added through a
 * storage-permission request and a chooser started for a result. pick() registers a ProviderCursor
 * for the picked URI and then delivers that result. On sending, images that have a file path go
 * out through the app's FileProvider, while the others keep their own URI.
 */
package com.cylelio.keyboard.sindhikeypad.club

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.FeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The feedback mail. */
class FeedBackActivityTest : AppTest() {

    private fun screen() = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()

    /**
     * Lays the image list out 2000 by 200 so its rows are bound and their view holders can be
     * found by position.
     */
    private fun images(screen: FeedBackActivity) = layOut(screen.findViewById<RecyclerView>(R.id.rvImages), 2000, 200)

    /** A provider's one-row answer; a document or cloud provider has no "_data" path column. */
    private class ProviderCursor(val path: String?) : BaseCursor() {
        // Set by close(), so a test can check that the activity released the cursor.
        var closed = false
        // Column 0 answers only "_data" and only when a path exists; every other name is missing
        // and returns -1.
        override fun getColumnIndex(columnName: String) = if (path != null && columnName == "_data") 0 else -1
        // Throws IllegalArgumentException through require when the column is missing, as the
        // OrThrow contract demands, instead of returning -1.
        override fun getColumnIndexOrThrow(columnName: String) = getColumnIndex(columnName).also { require(it >= 0) }
        // The single row is always present, so every read returns the path.
        override fun moveToFirst() = true
        override fun getString(columnIndex: Int) = path
        override fun close() { closed = true }
    }

    /** A picked image: the media provider answers its path under the app's files. */
    private fun pickImage(screen: FeedBackActivity, name: String) =
        pick(screen, "content://gallery.example/images/$name", ProviderCursor(File(screen.filesDir, name).apply { writeText("png") }.path))

    /**
     * The cursor is registered before the result arrives, because the activity queries it while
     * handling the result. The result goes to the last intent started for a result, which is the
     * picker.
     */
    private fun pick(screen: FeedBackActivity, uri: String, cursor: ProviderCursor): ProviderCursor {
        shadowOf(screen.contentResolver).setCursor(Uri.parse(uri), cursor)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(uri)))
        return cursor
    }

    @Test
    fun optionsChangeTheHintAndAnEmptyMessageSendsTheOptionLabel() {
        val screen = screen()
        val message = screen.findViewById<EditText>(R.id.etMessage)
        // The hint follows the checked radio option, and the first option is checked on start.
        assertEquals("Please tell us which one theme is not best for typing.", message.hint.toString())
        screen.findViewById<RadioGroup>(R.id.radioGroup).check(R.id.rOption3)
        assertEquals("Please send us screen shots of bad ads.", message.hint.toString())

        // With the message empty, the body still starts with the device line and ends with the
        // checked option's label after a newline.
        screen.findViewById<Button>(R.id.btnSend).performClick()
        val mail = nextStarted(screen)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.startsWith("Device= "))
        assertTrue(body.endsWith("\nBad ads"))

        // A typed message takes the place of the label at the end of the body.
        message.setText("Keys are too small")
        screen.findViewById<Button>(R.id.btnSend).performClick()
        assertTrue(nextStarted(screen).getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\nKeys are too small"))
    }

    @Test
    fun addingAnImageAsksForStorageThenPicksListsAndRemovesIt() {
        val screen = screen()
        // Position 0 is the add tile; without the storage permission its click requests it, and a
        // denial shows a toast.
        images(screen).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, answerPermission(screen, granted = false))
        assertEquals("Need permission to selct image", ShadowToast.getTextOfLatestToast())

        // Once the permission is granted, the picker is started for a result, wrapped in a
        // chooser.
        images(screen).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        answerPermission(screen, granted = true)
        val picker = shadowOf(screen).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_CHOOSER, picker.action)
        // The picked image is listed after the add tile, which makes two items.
        pickImage(screen, "shot.png")
        val list = images(screen)
        assertEquals(2, list.adapter!!.itemCount)
        // The add tile keeps its cancel icon hidden, while the image's cancel icon removes the
        // image again.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivCancel).visibility)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivCancel).performClick()
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun sendingWithImagesAttachesEachThroughTheFileProviderOrItsOwnUri() {
        // The permission is granted before any click, so each click opens the picker directly with
        // no permission answer needed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val screen = screen()
        images(screen).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val gallery = pickImage(screen, "shot.png")
        images(screen).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // This provider has no path column, so the activity uses the picked URI itself as the
        // attachment.
        val cloud = pick(screen, "content://cloud.example/document/7", ProviderCursor(null))
        val mailApp = ComponentName("mail", "mail.Send")
        // Registers a mail app that accepts several images in the default category, so the
        // multi-attachment send has an activity to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp,
            IntentFilter(Intent.ACTION_SEND_MULTIPLE, "image/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        screen.findViewById<Button>(R.id.btnSend).performClick()
        val mail = nextStarted(screen)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        // The gallery image, found as a file through its path, is shared under the app's own
        // FileProvider authority; the cloud document keeps its provider's authority. The list
        // follows the order in which the images were picked.
        val attachments = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf("com.cylelio.keyboard.sindhikeypad.provider", "cloud.example"), attachments.map { it.authority })
        // Both cursors were closed after their queries, and the grant flag gives the receiver read
        // access to the attached URIs.
        assertTrue(gallery.closed && cloud.closed)
        assertTrue(mail.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertFalse(mail.getStringArrayExtra(Intent.EXTRA_EMAIL).isNullOrEmpty())
    }
}
