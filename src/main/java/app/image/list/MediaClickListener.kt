package app.image.list

import app.posts.upload.ImageLink
import app.posts.upload.MediaItem

interface MediaClickListener {
  
  /**
   * mediaId is the index of the tapped item within mediaList.
   */
  fun onMediaClicked(postImageLink: ImageLink, mediaList: List<MediaItem>, mediaId: Int)
}
