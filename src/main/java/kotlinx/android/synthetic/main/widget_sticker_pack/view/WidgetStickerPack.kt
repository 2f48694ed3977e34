package kotlinx.android.synthetic.main.widget_sticker_pack.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.ayearwithmycam.R

/** The views of layout widget_sticker_pack. */
val View.sticker_dialog_gridview: RecyclerView get() = findViewById(R.id.sticker_dialog_gridview)
