/*
 * A single shared entry point that builds Retrofit services for AppApi and AppLiveApi from the
 * server address in Global. Each getter calls build first, which rebuilds both services only when
 * the address differs from the one last built. Callbacks are delivered on the main thread through
 * MAIN_EXECUTOR.
 */
package custom.frame.http.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import custom.base.data.Global;
import custom.frame.http.AppApi;
import custom.frame.http.AppLiveApi;
import me.jessyan.progressmanager.ProgressManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：按 Global 中的服务器地址构建 Retrofit，地址改变后重新构建
 */
public class IRequest {

    private static IRequest instance = null;

    /**
     * 回调在主线程执行
     */
    private static final Executor MAIN_EXECUTOR = new Executor() {
        // Each callback is posted to the main looper, so callers can touch views directly.
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    //构建服务时使用的地址
    private String builtUrl = null;
    private AppApi appApi;
    private AppLiveApi appLiveApi;

    /**
     * 地址只来自 Global，context 不需要保存
     */
    public static IRequest getInstance(Context context) {
        // The lock makes concurrent first calls share one instance; the Context argument is not
        // used.
        synchronized (IRequest.class) {
            if (instance == null) {
                instance = new IRequest();
            }
        }
        return instance;
    }

    /**
     * 服务器地址，以"/"结尾
     */
    public String getAPPUrl() {
        return Global.getInstance().getAPP_URL();
    }

    public AppApi getAppApi() {
        // Calling build on each access picks up an address change before the service is handed
        // out.
        build();
        return appApi;
    }

    public AppLiveApi getAppLiveApi() {
        build();
        return appLiveApi;
    }

    /**
     * 首次使用或地址改变时构建服务
     */
    private synchronized void build() {
        String url = getAPPUrl();
        // builtUrl starts as null, so the first call always builds.
        if (url.equals(builtUrl)) return;
        // The OkHttp builder goes through ProgressManager before the client is built.
        OkHttpClient client = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(MAIN_EXECUTOR)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        appApi = retrofit.create(AppApi.class);
        appLiveApi = retrofit.create(AppLiveApi.class);
        // Recorded last, so if any earlier step throws, the next call tries to build again.
        builtUrl = url;
    }
}
