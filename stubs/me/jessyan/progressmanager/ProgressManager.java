// Small working replacement for ProgressManager (not served here): an OkHttp interceptor that counts the bytes
// of response bodies as they are read and tells the listeners registered for the request's URL.
package me.jessyan.progressmanager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                if (response.body() == null) return response;
                String url = chain.request().url().toString();
                return response.newBuilder().body(new CountingBody(url, response.body())).build();
            }
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        synchronized (responseListeners) {
            List<ProgressListener> list = responseListeners.get(url);
            if (list == null) responseListeners.put(url, list = new ArrayList<>());
            list.add(listener);
        }
    }

    /** The listeners of this URL, registered with it whole or with its end (a path relative to the base). */
    private List<ProgressListener> listenersOf(String url) {
        List<ProgressListener> found = new ArrayList<>();
        synchronized (responseListeners) {
            for (Map.Entry<String, List<ProgressListener>> e : responseListeners.entrySet()) {
                String key = e.getKey();
                // A key matches the whole URL or any ending of it, so a path alone also works;
                // ProgressManager itself looks listeners up by the whole request URL only.
                if (key != null && !key.isEmpty() && (url.equals(key) || url.endsWith(key))) found.addAll(e.getValue());
            }
        }
        return found;
    }

    private class CountingBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private final ProgressInfo info;
        private BufferedSource source;

        CountingBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
            this.info = new ProgressInfo(System.nanoTime(), body.contentLength());
        }

        @Override
        public okhttp3.MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) source = Okio.buffer(new ForwardingSource(body.source()) {
                long total;
                boolean done;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n;
                    try {
                        n = super.read(sink, byteCount);
                    } catch (IOException e) {
                        for (ProgressListener l : listenersOf(url)) l.onError(info.getId(), e);
                        throw e;
                    }
                    if (n > 0) total += n;
                    else if (done) return n;
                    done = n == -1;
                    info.update(total, n == -1);
                    // Listeners are told on the reading thread after every read; ProgressManager
                    // itself posts progress to the main thread and spaces the updates out.
                    for (ProgressListener l : listenersOf(url)) l.onProgress(info);
                    return n;
                }
            });
            return source;
        }
    }
}
