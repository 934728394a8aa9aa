/*
 * Watches a path and, when a file under it is closed after writing, hands that file to a
 * FileSender as a one-file FileSendTask.
 */
package app.telemetry;

import android.os.FileObserver;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class FileChangeObserver extends FileObserver {
  /**
   * Must be a FileSender, since onEvent casts it to one on each write-close event.
   */
  public FileChangeListener listener;
  public final String directory;

  public FileChangeObserver(File file, FileChangeListener listener) {
    super(file);
    directory = file.getAbsolutePath();
    this.listener = listener;
  }

  public FileChangeObserver(String path, FileChangeListener listener) {
    super(path);
    directory = path;
    this.listener = listener;
  }

  @Override
  public final void onEvent(int event, String path) {
    if (path == null) return;

    // Only the CLOSE_WRITE bit matters; other events such as creation or deletion are ignored.
    if ((event & FileObserver.CLOSE_WRITE) != 0) {
      final FileSender fileSender = (FileSender) listener;
      StringBuilder filePath = new StringBuilder();
      filePath.append(directory);

      // Resolves the reported name, relative to the watched directory, under it.
      File file = new File(filePath.append(File.separator).append(path).toString());
      // Watching "/data/logs" and told "a.bin", this checks "/data/logs/a.bin"; a file already
      // gone by then is skipped.
      if (file.exists()) {
        final List list = Arrays.asList(new File[] { file });
        if (list == null || list.size() == 0) {
          return;
        }
        fileSender.submit(new FileSendTask(fileSender, list));
      }
    }
  }
}
