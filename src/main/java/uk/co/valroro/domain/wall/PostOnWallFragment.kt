package uk.co.valroro.domain.wall

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.fragment.BaseListFragment
import app.links.AddLinkPipe
import app.links.ClearCallback
import app.preview.LinkPreviewLoader
import app.ui.ErrorDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.v2.components.link.AddLinkWidget

/**
 * The post composer screen: writes a new post on the wall of GROUP_KEY (none: the author's own), or in EDIT mode
 * changes the text (CONTENT) of the post POST_ID, through the posts repository, then goes back. A typed link shows
 * its preview card. [pathResolver] turns a picked or captured media URI into a file path.
 */
class PostOnWallFragment : BaseListFragment(), ClearCallback {

    @Inject
    lateinit var linkPreviewLoader: LinkPreviewLoader

    private val link = AddLinkPipe(this)
    private var linkUrl: String? = null
    private val trash = CompositeDisposable()

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    override fun getLayoutId() = R.layout.fragment_post_on_wall

    /** Whether the editor writes a new post or edits one. */
    enum class Mode { CREATE, EDIT }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edit = requireArguments().getString("MODE") == Mode.EDIT.name
        val input = view.findViewById<EditText>(R.id.post_on_wall_input)
        view.findViewById<AddLinkWidget>(R.id.post_on_wall_preview).subscribe(viewLifecycleOwner, link)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) = showLinkPreview(s.toString())
        })
        if (savedInstanceState == null) input.setText(requireArguments().getString("CONTENT"))
        view.findViewById<Button>(R.id.post_on_wall_send).apply {
            setText(if (edit) R.string.post_on_wall_save else R.string.post_on_wall_post)
            setOnClickListener { send(edit, input.text.toString().trim()) }
        }
    }

    override fun onDestroy() {
        trash.dispose()
        super.onDestroy()
    }

    /** The first link in the text gets its preview card, once per link. */
    private fun showLinkPreview(text: String) {
        val url = Patterns.WEB_URL.matcher(text).takeIf { it.find() }?.group() ?: return
        if (url == linkUrl) return
        linkUrl = url
        trash.add(linkPreviewLoader.load(url, link))
    }

    override fun onClear() = link.postData(null)

    private fun send(edit: Boolean, text: String) {
        val arguments = requireArguments()
        val call = if (edit) postRepository.editPost(arguments.getLong("POST_ID").toString(), text)
        else postRepository.createPost(arguments.getString("GROUP_KEY"), text)
        trash.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            result.fold({ ErrorDialog(activity).show(it.errorMessage) }, { NavHostFragment.findNavController(this).navigateUp() })
        }, { ErrorDialog(activity).show() }))
    }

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
