/*
 * Counts bytes as the response body is read. After each chunk it posts a progress event through
 * the shared DownloadHub dispatcher, and at end of stream it posts a completion event.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {

    /**
     * 当前读取字节数
     */
    long bytesRead = 0;
    final ProgressResponseBody outer;

    ProgressSource(ProgressResponseBody outer, Source source) {
        super(source);
        this.outer = outer;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesReadC = super.read(sink, byteCount);

        // A result of -1 marks end of stream and adds nothing to the running total.
        bytesRead += bytesReadC == -1 ? 0 : bytesReadC;

        if (bytesReadC == -1) {
            // Every read that returns -1 posts a completion event.
            DownloadHub.dispatcher.dispatch(outer.request, "downloadCompleted");
        } else {
            // The total is re-read from the body for every chunk. OkHttp reports -1 when the
            // length is unknown.
            outer.request.setTotalBytes(outer.body.contentLength());
            outer.request.setDownloadedBytes(bytesRead);
            DownloadHub.dispatcher.dispatch(outer.request, "downloadProgress");
        }
        return bytesReadC;
    }

}
