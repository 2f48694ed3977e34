package uk.co.valroro.domain.wall

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.fragment.BaseListFragment
import uk.co.valroro.ayearwithmycam.R

/** The post composer screen; [pathResolver] turns a picked or captured media URI into a file path. */
class PostOnWallFragment : BaseListFragment() {
    override fun getLayoutId() = R.layout.fragment_post_on_wall

    /** Whether the editor writes a new post or edits one. */
    enum class Mode { CREATE, EDIT }

    companion object {
        val pathResolver = PathResolver
    }
}

object PathResolver {
    /**
     * A file: URI gives its path; a content: URI the file MediaStore keeps for it; anything else
     * (or a content URI with no file) the raw path as it came.
     */
    fun resolvePath(raw: String, uri: String, context: Context): String {
        val parsed = Uri.parse(uri)
        return when (parsed.scheme) {
            "file" -> parsed.path ?: raw
            "content" -> context.contentResolver.query(parsed, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            } ?: raw
            else -> raw
        }
    }
}
