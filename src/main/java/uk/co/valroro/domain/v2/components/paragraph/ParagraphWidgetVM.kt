/*
 * Turns a paragraph's plain text and a list of mention and hashtag highlights into styled,
 * clickable text, published through the text LiveData. Failures are mapped into the error
 * LiveData. setData starts each run, either inline or on an IO thread with delivery on the main
 * thread, and process builds the spans. Mention positions are shifted through
 * translateGraphemeIndex using offsets that process computes first, while hashtags are found by
 * searching the text. Clicks come back through HighlightClickSpan to the optional
 * ParagraphController.
 */
package uk.co.valroro.domain.v2.components.paragraph

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.ErrorMapper
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.span.UnicodeHelper
import uk.co.valroro.theme.colors.ThemeColors

class ParagraphWidgetVM(
    private val paragraphController: ParagraphController? = null
) {
    /**
     * Receives the finished styled text, including the appended edited label when that applies.
     */
    val text = MutableLiveData<CharSequence>()
    var rawText: String? = null
    val error = MutableLiveData<BasicError>()
    /**
     * Holds the subscription of a background run, so that setData can cancel it before starting
     * another.
     */
    var trash = CompositeDisposable()
    var unicodeHelper: UnicodeHelper = UnicodeHelper()
    /**
     * Per-position offsets for the normalized text. process writes them and translateGraphemeIndex
     * reads them, and they are replaced only when the text has highlights.
     */
    var visibleCharOffsets: MutableList<Int> = arrayListOf()
    /**
     * Read when processing runs, so a change only affects texts passed to setData afterwards.
     */
    var showEditState = true

    var mentionIds = emptyList<Long>()

    fun raw(): String? {
        return rawText
    }

    fun showMore() {
        paragraphController?.showMore()
    }

    fun showEditState(showEditState: Boolean) {
        this.showEditState = showEditState
    }

    fun setData(context: Context, text: String, edited: Boolean, highlights: List<Highlight>, typeface: Typeface, immediate: Boolean) {
        // A processing still pending for an earlier text is dropped, so it can't overwrite this one.
        trash.clear()
        rawText = text
        mentionIds = highlights.filterIsInstance<Highlight.Mention>().map { it.id }.toList()
        // When immediate, processing runs on the calling thread and the LiveData value is set
        // directly, so the caller must be on the main thread. Otherwise the callable runs on the
        // IO scheduler, the result is set on the main thread, and a thrown exception goes to
        // processError.
        if (immediate) {
            this.text.value = process(context, text, edited, highlights, typeface)

        } else {
            val disposable = Single.fromCallable {
                process(context, text, edited, highlights, typeface)

            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.text.value = it
                }, ::processError)
            trash.add(disposable)
        }

    }

    private fun process(context: Context, textInput: String, edited: Boolean, highlights: List<Highlight>, typeface: Typeface): CharSequence {
        var resultStr = textInput
        // Normalization and offsets are only needed when some highlight exists; without highlights
        // the input is used as is.
        if (highlights.isNotEmpty()) {
            resultStr = unicodeHelper.normalize(textInput)
            visibleCharOffsets = unicodeHelper.charOffsets(resultStr)
        }

        // Shared by every hashtag in this run, it records where to resume searching for each tag,
        // so repeated tags land on successive occurrences.
        val tagIndexMap = mutableMapOf<String, Int>()
        // Spans are laid over resultStr, the same (normalized whenever highlights exist) text the
        // hashtag and mention positions are taken from.
        val spannedString = SpannableString(resultStr)
        // Built separately and appended only at the end, so the label never falls inside a
        // highlight span.
        val editedLabel = SpannableStringBuilder(" (Edited)")
        editedLabel.setSpan(
            ForegroundColorSpan(
                ThemeColors.from(context)
                    .colorFor("post_detail")
            ), 0,
            editedLabel.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        highlights.forEach { highlight ->
            val foregroundColorSpan = object : ForegroundColorSpan(highlight.color) {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = highlight.color
                    textPaint.isUnderlineText = false
                    textPaint.typeface = Typeface.create(textPaint.typeface, Typeface.BOLD)
                }
            }
            val clickableSpan = HighlightClickSpan(
                highlight,
                this,
                resultStr,
                tagIndexMap,
                spannedString
            )
            var start = -1
            var end = -1
            when (highlight) {
                is Highlight.Mention -> {
                    // Mention bounds are translated into indices of the normalized string before
                    // spanning.
                    start = translateGraphemeIndex(highlight.start)
                    end = translateGraphemeIndex(highlight.end)

                }
                is Highlight.HashTag -> {
                    // For example, with text "#a and #a" and two "#a" highlights, the first search
                    // starts at 0, gives (0, 2) and stores 1. The second search starts at 1 and
                    // gives (7, 9).
                    val pair = findHashTag(resultStr, tagIndexMap, highlight)
                    start = pair.first
                    end = pair.second
                }
            }

            // Only a pair of -1 bounds skips the highlight, as findHashTag returns when nothing
            // matches.
            if (start == end && start == -1)
                return@forEach

            spannedString.setSpan(clickableSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannedString.setSpan(foregroundColorSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Copies the spanned text into a builder so the label can be appended while the spans
        // already set are kept.
        return if (edited && showEditState) {
            val editSpannedString = SpannableStringBuilder(spannedString)
            editSpannedString.append(editedLabel)
            editSpannedString
        } else {
            spannedString

        }
    }

    /**
     * Returns the bounds of the next case-insensitive match of the tag, at or after the position
     * remembered for that tag, and stores one past the match start so a later call moves on. It
     * returns (-1, -1) when no match remains. The end is the start plus the tag length, cut to
     * text.length - 1 if it runs past the text.
     */
    private fun findHashTag(text: String,
                            tagIndexMap: MutableMap<String, Int>,
                            highlight: Highlight.HashTag): Pair<Int, Int> {
        val startIndex = tagIndexMap[highlight.tag] ?: 0
        // Text and tag are both lowercased, so the match ignores case.
        val index = text.lowercase().indexOf(highlight.tag.lowercase(), startIndex)
        if (index >= 0) {
            var lastIndex = index + highlight.tag.length
            if (lastIndex > text.length) {
                lastIndex = text.length - 1
            }
            tagIndexMap[highlight.tag] = index + 1
            return Pair(index, lastIndex)
        }
        return Pair(-1, -1)
    }

    /**
     * Shifts the index by the char offsets recorded for every position before it.
     */
    fun translateGraphemeIndex(endIndex: Int): Int {
        // Adds the offsets for every position before endIndex, so with offsets [0, 1, 0] an index
        // of 2 becomes 2 + 0 + 1 = 3. Negative indices come back unchanged, and positions past the
        // end of visibleCharOffsets add nothing.
        var translatedIndex = endIndex
        if (endIndex >= 0) {

            for (i in 0 until endIndex) {
                try {
                    if (i < visibleCharOffsets.size) {
                        translatedIndex += visibleCharOffsets[i]
                    }
                } catch (e: Exception) {
                    Log.e("XXX", "Index: $i uut of bounds converting string: $text," + "ignoring and trying to recover.")
                }

            }
        }
        Log.d("XXX", "Original end: $endIndex, translated: $translatedIndex")
        return translatedIndex
    }

    /**
     * Sends a mention's id or a hashtag's tag to the controller; nothing happens when no
     * controller was given.
     */
    private fun highlightClickHandle(highlight: Highlight) {
        when (highlight) {
            is Highlight.Mention -> paragraphController?.onMentionClicked(highlight.id)
            is Highlight.HashTag -> paragraphController?.onHashTagClicked(highlight.tag)
        }
    }

    /**
     * Receives errors from the background subscription, on the main thread.
     */
    private fun processError(th: Throwable) {
        error.value = ErrorMapper.map(th)
    }

    /**
     * Makes a highlight clickable and sends clicks back through the owning view model. Mentions
     * are drawn in the paint's link color with no underline, while for hashtags the paint is left
     * unchanged.
     */
    class HighlightClickSpan(private val highlight: Highlight,
                             private val vm: ParagraphWidgetVM,
                             text: String,
                             map: Map<String, Int>,
                             spannedString: SpannableString) : ClickableSpan() {
        override fun onClick(widget: View) {
            vm.highlightClickHandle(highlight)
        }

        override fun updateDrawState(ds: TextPaint) {
            if (highlight is Highlight.Mention) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }
    }
}
