// Stand-in for what the retired kotlin-android-extensions compiler plugin generated for
// layout/activity_splash: one view property per id that SplashActivity reads.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.cylelio.keyboard.sindhikeypad.R

val Activity.btnAccept: Button get() = findViewById(R.id.btnAccept)
val Activity.tvTermsAndConditions: TextView get() = findViewById(R.id.tvTermsAndConditions)
val Activity.avi: ProgressBar get() = findViewById(R.id.avi)
