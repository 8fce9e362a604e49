// Stand-in for Glide's VideoDecoder MediaInitializer as the app's shrunk build names it.
package video

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface DataSourceInitializer<T> {
  fun setDataSource(mediaExtractor: MediaExtractor, obj: T)

  fun setDataSource(mediaMetadataRetriever: MediaMetadataRetriever, obj: T)
}
