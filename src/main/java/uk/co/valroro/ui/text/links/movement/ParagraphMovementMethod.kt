package uk.co.valroro.ui.text.links.movement

import android.text.method.LinkMovementMethod

/** Lets a paragraph's clickable spans (mentions, hashtags, links) take taps. */
class ParagraphMovementMethod : LinkMovementMethod()
