/*
 * Streams a file as an OkHttp request body and reports progress. writeTo copies the file into the
 * sink in reads of up to 8192 bytes, flushes after each read, and passes the running byte total to
 * the listener, so the callback fires once per chunk. The reported length is the file size, and
 * the media type is parsed from the given string.
 */
package com.pribelix.driftingbottle.net;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体，写出时报告已写出的总字节数
 */
public class OkHttpFileProgressRequestBody extends RequestBody {
    private static final int SEGMENT_SIZE = 8192;

    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    public OkHttpFileProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (Source source = Okio.source(file)) {
            // Starts at 0 on every writeTo call, so if OkHttp writes the body again, progress is
            // reported again from the start.
            long total = 0;
            long read;
            // Reading straight into the sink's buffer avoids an extra copy. Flushing each chunk
            // means the total tracks bytes pushed downstream rather than bytes merely buffered.
            while ((read = source.read(sink.getBuffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                if (listener != null) listener.transferred(total);
            }
        }
    }

    public interface ProgressListener {
        void transferred(long bytesWritten);
    }
}
