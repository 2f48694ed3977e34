/* Stand-in for Toro's PlaybackInfo (see stubs/im/ene/toro/Toro.kt): where a video was left. */
package im.ene.toro.media

data class PlaybackInfo(val resumeWindow: Int = 0, val resumePosition: Long = 0)
