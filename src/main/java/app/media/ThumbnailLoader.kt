package app.media

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.annotation.IntegerRes
import uk.co.valroro.theme.colors.ThemeColors

object ThumbnailLoader {

    /** The picture at [file] decoded at about width x height (never smaller); null when unreadable. */
    fun loadThumbnail(context: Context, file: Uri, width: Int, height: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (context.contentResolver.openInputStream(file) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return context.contentResolver.openInputStream(file)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    /** [color] with the opacity (in percent) stored in the integer resource [opacityPercent]. */
    fun colorWithOpacity(resources: Resources, color: Int, @IntegerRes opacityPercent: Int): Int =
        ThemeColors.withAlpha(color, resources.getInteger(opacityPercent) / 100f)
}
