package com.cylelio.keyboard.sindhikeypad.club

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import com.cylelio.keyboard.sindhikeypad.club.servicess.KeyboardInputMethodService
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Runs each test on the app as the manifest joins it (KeyboardApp starts Koin with AppModule) and
 * stops Koin afterwards. Remote config reads a fresh empty file unless a test writes its own.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private val configFile: File = File.createTempFile("remoteconfig", ".json")

    @Before
    fun emptyRemoteConfig() {
        remoteConfig("{}")
        System.setProperty("remoteconfig.file", configFile.path)
        // A device always has a default keyboard: the stock one until the user selects this one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")
    }

    @After
    fun stopApp() {
        stopKoin()
        System.clearProperty("remoteconfig.file")
        configFile.delete()
    }

    /** Serves `ads_settings_vc_9` with the given RemoteAdValues fields, e.g. `"themesListNative": false`. */
    fun adFlags(fields: String) =
        remoteConfig("{\"ads_settings_vc_9\": \"{${fields.replace("\"", "\\\"")}}\"}")

    fun remoteConfig(json: String) = configFile.writeText(json)

    val app get() = RuntimeEnvironment.getApplication()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** What the system reports once the user enables this keyboard and, optionally, selects it. */
    fun enableKeyboard(selected: Boolean) {
        val service = ComponentName(app, KeyboardInputMethodService::class.java)
        val info = InputMethodInfo(service.packageName, service.className, "Sindhi Keyboard", null)
        val imm = shadowOf(app.getSystemService(InputMethodManager::class.java))
        imm.setInputMethodInfoList(listOf(info))
        imm.setEnabledInputMethodInfoList(listOf(info))
        if (selected) {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, service.flattenToShortString())
        }
    }

    fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** The system's answer to the activity's pending permission request; gives the permission asked. */
    fun answerPermission(activity: Activity, granted: Boolean): String {
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
        return names[0]
    }

    /** Lays a list out tall enough to bind every row. */
    fun <T : View> layOut(view: T, width: Int = 480, height: Int = 4000): T = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    /** Taps the item with this title in the popup menu that is showing. */
    fun clickPopupItem(title: String) {
        val list = findList(shadowOf(app).latestPopupWindow.contentView)!!
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }

    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
