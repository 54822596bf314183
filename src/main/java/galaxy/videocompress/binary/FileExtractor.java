/*
 * Copies a stream into a file at the given path and creates any missing parent folders. It then
 * closes the source stream and marks the file executable.
 */
package galaxy.videocompress.binary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileExtractor {
    private final InputStream input;
    private final String dstPath;

    public FileExtractor(InputStream input, String dstPath) {
        this.input = input;
        this.dstPath = dstPath;
    }

    public void extract() throws IOException {
        File file = new File(dstPath);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int count;
        // read returns -1 at the end of the stream. Only count bytes of each 8 KB chunk are
        // written, because a read may fill only part of the buffer.
        while ((count = input.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        out.close();
        input.close();
        file.setExecutable(true);
    }
}
