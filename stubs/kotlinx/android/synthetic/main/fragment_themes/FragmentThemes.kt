// Stand-in for what the retired kotlin-android-extensions compiler plugin generated for
// layout/fragment_themes: one view property per id that ThemesActivity reads.
package kotlinx.android.synthetic.main.fragment_themes

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.keyboard.sindhikeypad.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.rvThemes: RecyclerView get() = findViewById(R.id.rvThemes)
val Activity.rootTheme: LinearLayout get() = findViewById(R.id.rootTheme)
