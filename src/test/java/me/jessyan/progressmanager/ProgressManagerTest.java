package me.jessyan.progressmanager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The listener registered for a URL hears the percent of its body rise to 100 as an OkHttp call reads it. */
public class ProgressManagerTest {
    @Test
    public void reportsPercentOfBody() throws Exception {
        final byte[] data = new byte[200 * 1024];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, data.length);
                OutputStream os = exchange.getResponseBody();
                os.write(data);
                os.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.apk";
            final List<Integer> percents = new ArrayList<>();
            ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    percents.add(progressInfo.getPercent());
                }

                @Override
                public void onError(long id, Exception e) {
                }
            });
            OkHttpClient client = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build();
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            assertEquals(data.length, response.body().bytes().length);

            assertTrue(percents.size() > 2);
            assertTrue(percents.get(0) < 100);
            for (int i = 1; i < percents.size(); i++) assertTrue(percents.get(i) >= percents.get(i - 1));
            assertEquals(100, (int) percents.get(percents.size() - 1));
        } finally {
            server.stop(0);
        }
    }
}
