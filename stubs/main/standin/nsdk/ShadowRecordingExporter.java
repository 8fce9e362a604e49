// Stand-in for the native side of com.elnorix.nsdk.recording.RecordingExporter (see NativeSdk): a recording is a
// directory, named by its identifier, and its files are its chunks. An export splits the chunks, in path order,
// into zip archives of at most chunkLimit chunks each, and of at most the options' "uncompressedSizeLimitMB" of chunk
// bytes where they give it (a larger chunk goes alone), named <exportKey>_<n>.zip, in the instance's temporary path
// or else beside the recording; each archive also holds export.json (its part, the part count, the resolution
// and the options). Each progress poll writes the next archive.
package standin.nsdk;

import com.elnorix.nsdk.recording.ExportResolution;
import com.elnorix.nsdk.recording.RecordingExporter;
import com.elnorix.nsdk.NsdkInvalidArgumentStatusException;
import com.elnorix.nsdk.NsdkInvalidOperationStatusException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RecordingExporter.class)
public class ShadowRecordingExporter {
  static final class Export {
    final Path recording;
    final List<List<Path>> parts = new ArrayList<>();
    final List<String> paths = new ArrayList<>();
    final File outputDir;
    final String exportKey;
    final String manifest;

    Export(Path recording, List<Path> chunks, int chunkLimit, long sizeLimit, File outputDir, String exportKey,
        String manifest) throws IOException {
      this.recording = recording;
      this.outputDir = outputDir;
      this.exportKey = exportKey;
      this.manifest = manifest;
      List<Path> part = new ArrayList<>();
      long partSize = 0;
      for (Path chunk : chunks) {
        long size = Files.size(chunk);
        if (!part.isEmpty() && (part.size() == chunkLimit || partSize + size > sizeLimit)) {
          parts.add(part);
          part = new ArrayList<>();
          partSize = 0;
        }
        part.add(chunk);
        partSize += size;
      }
      if (!part.isEmpty()) {
        parts.add(part);
      }
    }

    float progress() {
      return parts.isEmpty() ? 1f : (float) paths.size() / parts.size();
    }

    void writeNext() throws IOException, org.json.JSONException {
      int part = paths.size();
      File archive = new File(outputDir, exportKey + "_" + part + ".zip");
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
        for (Path chunk : parts.get(part)) {
          zip.putNextEntry(new ZipEntry(recording.relativize(chunk).toString().replace(File.separatorChar, '/')));
          zip.write(Files.readAllBytes(chunk));
          zip.closeEntry();
        }
        zip.putNextEntry(new ZipEntry("export.json"));
        zip.write(new JSONObject(manifest).put("part", part).put("parts", parts.size()).toString()
            .getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
      }
      paths.add(archive.getPath());
    }
  }

  static final class Exporter extends NativeSdk.Feature {
    final Map<String, Export> exports = new ConcurrentHashMap<>();

    Export export(String exportKey) {
      Export export = exports.get(exportKey);
      if (export == null) {
        throw NativeSdk.raise(new NsdkInvalidArgumentStatusException("No export has the key " + exportKey + ". "));
      }
      return export;
    }
  }

  private static Exporter exporter(long handle) {
    return NativeSdk.feature(handle, Exporter.class);
  }

  @Implementation
  protected void createRecordingExporter(long handle) {
    NativeSdk.create(handle, new Exporter());
  }

  @Implementation
  protected void destroyRecordingExporter(long handle) {
    NativeSdk.destroy(handle, Exporter.class);
  }

  @Implementation
  protected void startRecordingExporter(long handle, String recordingIdentifier, String exportKey, String options,
      boolean overwrite, int chunkLimit, int resolution) throws Exception {
    Exporter exporter = exporter(handle);
    Path recording = new File(recordingIdentifier).toPath();
    if (!Files.isDirectory(recording) || chunkLimit < 1) {
      throw new NsdkInvalidArgumentStatusException("No recording " + recordingIdentifier + " to export. ");
    }
    List<Path> chunks;
    try (Stream<Path> files = Files.walk(recording)) {
      chunks = files.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
    }
    String tmp = NativeSdk.of(handle).paths == null ? null : NativeSdk.of(handle).paths.getTmpPath();
    File outputDir = tmp != null ? new File(tmp) : recording.toAbsolutePath().getParent().toFile();
    if (!overwrite && new File(outputDir, exportKey + "_0.zip").exists()) {
      throw new NsdkInvalidOperationStatusException("The export " + exportKey + " exists. ");
    }
    String manifest = new JSONObject().put("recording", recordingIdentifier)
        .put("resolution", ExportResolution.values()[resolution].name())
        .put("options", options == null ? JSONObject.NULL : new JSONObject(options)).toString();
    JSONObject given = options == null ? new JSONObject() : new JSONObject(options);
    long sizeLimit = given.has("uncompressedSizeLimitMB") ? given.getLong("uncompressedSizeLimitMB") << 20 : Long.MAX_VALUE;
    exporter.exports.put(exportKey, new Export(recording, chunks, chunkLimit, sizeLimit, outputDir, exportKey, manifest));
  }

  @Implementation
  protected float getRecordingExporterProgress(long handle, String exportKey) throws Exception {
    Export export = exporter(handle).export(exportKey);
    synchronized (export) {
      if (export.paths.size() < export.parts.size()) {
        export.writeNext();
      }
      return export.progress();
    }
  }

  @Implementation
  protected boolean isRecordingExporterComplete(long handle, String exportKey) {
    Export export = exporter(handle).export(exportKey);
    synchronized (export) {
      return export.paths.size() == export.parts.size();
    }
  }

  @Implementation
  protected String[] getRecordingExporterPaths(long handle, String exportKey) {
    Export export = exporter(handle).export(exportKey);
    synchronized (export) {
      return export.paths.toArray(new String[0]);
    }
  }

  @Implementation
  protected void closeRecordingExporter(long handle, String exportKey) {
    exporter(handle).exports.remove(exportKey);
  }
}
