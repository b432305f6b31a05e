package com.vallatix.zbt;

import android.content.Intent;
import android.widget.FrameLayout;

import com.renlevio.weexutil.WeexActivity;
import com.taobao.weex.WXSDKInstance;
import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Plays the Weex pages: opens WeexActivity as the app does and calls the modules the page made. */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {
    /** A device keeps one external storage, which FileUtil's paths and the file provider remember. */
    private static final File EXTERNAL = new File(System.getProperty("java.io.tmpdir"), "zbt-" + System.nanoTime());

    @Before
    public void keepExternalStorage() {
        EXTERNAL.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(EXTERNAL.toPath());
    }

    /** A page's JS callback: keeps what it was sent. */
    public static class Result implements JSCallback {
        public final List<Object> data = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            this.data.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            this.data.add(data);
        }

        public Object last() {
            return data.isEmpty() ? null : data.get(data.size() - 1);
        }
    }

    protected static WeexActivity open(Intent intent) {
        return Robolectric.buildActivity(WeexActivity.class, intent).setup().get();
    }

    protected static WeexActivity openPage(String pageName) {
        return open(new Intent(RuntimeEnvironment.getApplication(), WeexActivity.class).putExtra("pageName", pageName));
    }

    /** The page's instance, as its render listener got it in weex_group. */
    protected static WXSDKInstance page(WeexActivity activity) {
        FrameLayout group = activity.findViewById(R.id.weex_group);
        return (WXSDKInstance) group.getChildAt(0).getTag();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T module(WeexActivity activity, String name) throws ReflectiveOperationException {
        return (T) page(activity).getModule(name);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done, for work that other threads hand back to it. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** A server on 127.0.0.1 that answers /files/NAME with the path's bytes, and 404 elsewhere. */
    protected static HttpServer serve() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().getBytes("UTF-8");
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(new String(body).startsWith("/files/") ? 200 : 404, head ? -1 : body.length);
            exchange.getResponseBody().write(head ? new byte[0] : body);
            exchange.close();
        });
        server.start();
        return server;
    }

    protected static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
