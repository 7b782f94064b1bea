/*
 * Stand-in for what the Kotlin Android Extensions compiler plugin (Gradle only, not served)
 * generates for the layout activity_edit_item: each of its views that EditItemActivity uses, by id.
 */
package kotlinx.android.synthetic.main.activity_edit_item

import android.app.Activity
import android.support.design.button.MaterialButton
import android.widget.EditText
import android.widget.ImageView
import com.drasalio.phoicebox.R

/**
 * Each read calls findViewById again, where the plugin's code caches views per activity.
 */
val Activity.BType: MaterialButton get() = findViewById(R.id.BType)
val Activity.BTts: MaterialButton get() = findViewById(R.id.BTts)
val Activity.BRecord: MaterialButton get() = findViewById(R.id.BRecord)
val Activity.BAudioFile: MaterialButton get() = findViewById(R.id.BAudioFile)
val Activity.BSave: MaterialButton get() = findViewById(R.id.BSave)
val Activity.IvImage: ImageView get() = findViewById(R.id.IvImage)
val Activity.IvAudioSource: ImageView get() = findViewById(R.id.IvAudioSource)
val Activity.EtText: EditText get() = findViewById(R.id.EtText)
