/* Stand-in for Toro's Container (see stubs/im/ene/toro/Toro.kt): the list whose rows play videos. */
package im.ene.toro.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class Container @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
