package uk.co.valroro.disciple.core.kernel.span

import java.text.BreakIterator
import java.text.Normalizer

/** Text positions the server counts in graphemes, turned into the UTF-16 positions spans need. */
class UnicodeHelper {
    fun normalize(text: String): String = Normalizer.normalize(text, Normalizer.Form.NFC)

    /** For each grapheme, how many UTF-16 chars it takes beyond one. */
    fun charOffsets(text: String): MutableList<Int> {
        val offsets = arrayListOf<Int>()
        val graphemes = BreakIterator.getCharacterInstance().apply { setText(text) }
        var start = graphemes.first()
        var end = graphemes.next()
        while (end != BreakIterator.DONE) {
            offsets.add(end - start - 1)
            start = end
            end = graphemes.next()
        }
        return offsets
    }
}
