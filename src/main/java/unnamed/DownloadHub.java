package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

/**
 * Sends an HttpRequest on the client built from HttpConfig, with its headers: a form POST of its
 * params when it has a media type, else a GET of its URL with its params appended. The body, or the failure, comes back on the main thread through
 * the request's callbacks.
 */
public final class DownloadHub {
    static final CallbackDispatcher dispatcher = new CallbackDispatcher(new Handler(Looper.getMainLooper()));
    private static OkHttpClient client;

    private DownloadHub() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = HttpClientProvider.instance.createClient();
        }
        return client;
    }

    public static void send(final HttpRequest request, ResponseCallback callback, ErrorCallback errorCallback) {
        request.setCallback(callback);
        request.setErrorCallback(errorCallback);
        final Handler main = new Handler(Looper.getMainLooper());
        Request.Builder builder;
        try {
            if (request.mediaType != null && request.params != null) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<Object, Object> param : request.params.entrySet()) {
                    form.add(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
                }
                builder = new Request.Builder().url(request.url).post(form.build());
            } else {
                builder = new Request.Builder().url(request.buildUrl());
            }
        } catch (IllegalArgumentException e) {
            request.notifyError(e);
            return;
        }
        if (request.headers != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        request.notifyError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? null : response.body().string();
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                dispatcher.dispatch(request, body);
            }
        });
    }

    /**
     * Downloads the request's URL into the file. The listener hears the start, the progress, the
     * end and a failure on the main thread.
     */
    public static void download(final HttpRequest request, HttpDownloadListener listener, final File target) {
        request.progressListener = listener;
        Request okRequest;
        try {
            okRequest = new Request.Builder().url(request.buildUrl()).build();
        } catch (IllegalArgumentException e) {
            dispatcher.dispatch(request, "downloadFail");
            return;
        }
        client().newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dispatcher.dispatch(request, "downloadFail");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    request.setTotalBytes(response.body().contentLength());
                    dispatcher.dispatch(request, "downloadStart");
                    // Each chunk is in the file before the next read, so the read that ends the
                    // source (and reports the download completed) finds the whole file written.
                    Sink sink = Okio.sink(target);
                    try {
                        BufferedSource source = new ProgressResponseBody(response.body(), request, request.progressListener).source();
                        for (Buffer chunk = new Buffer(); source.read(chunk, 8192) != -1; ) {
                            sink.write(chunk, chunk.size());
                        }
                    } finally {
                        sink.close();
                    }
                } catch (IOException e) {
                    dispatcher.dispatch(request, "downloadFail");
                } finally {
                    response.close();
                }
            }
        });
    }
}
