package app.image.list

import app.posts.upload.ImageLink
import app.posts.upload.MediaItem

interface MediaClickListener {
  
  /**
   * index is the position of the tapped item within mediaList.
   */
  fun onMediaClicked(postImageLink: ImageLink, mediaList: List<MediaItem>, index: Int)
}
