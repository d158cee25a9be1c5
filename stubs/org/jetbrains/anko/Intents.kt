// Stand-in for anko's intent helpers (org.jetbrains.anko), which no registry here serves: each
// builds the usual intent, starts it and says whether one started.
package org.jetbrains.anko

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** An intent for activity [T]. */
inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)

/** Views [url], in a new task when [newTask]. */
fun Context.browse(url: String, newTask: Boolean): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return start(intent)
}

/** Opens a mail app (mailto:) addressed to [email] with [subject] and [text]. */
fun Context.email(email: String, subject: String, text: String): Boolean =
    start(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
    )

/** Shares [text] as plain text with [subject], through the chooser. */
fun Context.share(text: String, subject: String): Boolean =
    start(
        Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text),
            null
        )
    )

/** Starts [intent]; false when nothing handles it. */
private fun Context.start(intent: Intent): Boolean =
    try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
