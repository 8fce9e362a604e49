// Stand-in for media3's ParsingLoadable.Parser as the app's shrunk build names it: parses a loaded stream.
package loading;

import android.net.Uri;
import datasource.SourceInputStream;
import java.io.IOException;

public interface StreamParser {
  Object parse(Uri uri, SourceInputStream stream) throws IOException;
}
