package com.braratra.student;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import com.braratra.student.utils.auth.AuthManager;
import custom.base.data.Global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend replacement (stubs/backend) on this
 * machine: a fresh server per test, the app's server setting pointed at it, the app's singletons reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /** Singletons that keep a Context or a user between tests. */
    private static final String[] SINGLETONS = {
            "com.braratra.student.utils.auth.AuthManager", "custom.base.utils.PreferencesManager",
            "custom.frame.http.retrofit.IRequest", "custom.frame.ui.activity.AppManager"};

    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        for (String name : SINGLETONS) {
            try {
                for (Field f : Class.forName(name).getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType().getName().equals(name)) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        server = BackendServer.start();
        Global.getInstance().setAPP_URL(server.url());
        app = RuntimeEnvironment.getApplication();
        // INTERNET is granted at install; the user allows storage when the main screen asks
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The seeded account of the backend replacement. */
    protected static final String PHONE = "13800138000", PASSWORD = "123456";

    /** Logs in through the app's AuthManager, as LoginActivity does, and waits for the stored user. */
    protected void login() {
        AuthManager.getInstance(app).login(PHONE, PASSWORD, app, null);
        waitFor("login", () -> AuthManager.getInstance(app).isAuth());
    }

    /** Runs the main looper (Retrofit's callbacks land there) until the condition holds. */
    protected void waitFor(String what, Callable<Boolean> condition) {
        waitFor(what, condition, null);
    }

    protected void waitFor(String what, Callable<Boolean> condition, Activity shown) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what + (shown == null ? "" : "; screen: " + screen(shown)));
    }

    /** Lets the main looper run for the given time of the app's clock. */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /** Opens the screen the app started last, the way Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openNext(Class<T> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName()))
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        return open(expected, next);
    }

    /** The texts of the visible views under the given one. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    protected static String screen(Activity a) {
        return String.join(" | ", texts(a.getWindow().getDecorView()));
    }

    /** The first visible TextView under the given view (itself included) that shows exactly this text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Clicks the view, or its nearest parent that takes clicks (a list row); a check box takes its own. */
    protected static void click(View v) {
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton) && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Finds the visible text and clicks it (see click). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no '" + text + "' in " + texts(root));
        click(v);
    }

    /** The first view of this type under the given one (itself included), or null. */
    @SuppressWarnings("unchecked")
    protected static <T> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = first(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** The item view of the list's row, once a layout pass has made it. */
    protected View row(RecyclerView list, int i) {
        waitFor("row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Pulls the screen's list to refresh and scrolls it while the server holds back its answer. */
    protected void scrollWhileReloading(android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener screen, RecyclerView list) {
        synchronized (server) { // the reload has not answered yet
            screen.onRefresh();
            idleFor(100);
            list.scrollBy(0, 400);
            idleFor(100);
        }
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** Builds the screen the app started last of this type (others it started are passed over). */
    protected <T extends Activity> ActivityController<T> next(Class<T> type) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()))
                return Robolectric.buildActivity(type, i).setup();
        fail(type.getSimpleName() + " was not started");
        return null;
    }

    /** A field of the seeded user's state on the backend replacement, itself (not a copy). */
    protected Object userState(String name) throws Exception {
        Field users = BackendServer.class.getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((java.util.Map<?, ?>) users.get(server)).get(PHONE);
        Field f = user.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(user);
    }

    /** A call to the backend replacement with the logged-in user's token. */
    protected JsonObject api(String path, String query) throws Exception {
        String token = AuthManager.getInstance(app).getUserBase().getTOKEN();
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path + "?TOKEN=" + token + "&" + query).openConnection();
        c.setRequestMethod("POST");
        try (Reader r = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            JsonObject o = new Gson().fromJson(r, JsonObject.class);
            assertEquals(o.toString(), 200, o.get("code").getAsInt());
            return o;
        }
    }

    /** What a WebView hands its client for a load of the url: the page itself, or one of its parts. */
    protected static android.webkit.WebResourceRequest webRequest(String url, boolean page) {
        return new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            @Override public boolean isForMainFrame() { return page; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return page; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }
}
