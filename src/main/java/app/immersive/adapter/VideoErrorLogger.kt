/*
 * Error handler for video loading that logs each BasicError under the VerticalPostContent tag.
 */
package app.immersive.adapter

import app.logging.LogManager
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

object VideoErrorLogger : (BasicError) -> Unit {
    override fun invoke(it: BasicError) {
        LogManager.error("VerticalPostContent", "Error playing video $it")
    }
}
