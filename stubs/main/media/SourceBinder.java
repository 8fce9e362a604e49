// Stand-in for Glide's VideoDecoder MediaInitializer, under the name the build gave it: hands a source to the
// platform's retriever or extractor.
package media;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import java.io.IOException;

public interface SourceBinder {
  void setRetrieverSource(MediaMetadataRetriever retriever, Object source);

  void setExtractorSource(MediaExtractor extractor, Object source) throws IOException;
}
