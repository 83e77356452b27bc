/*
 * Base class for the Robolectric tests, with small helpers for driving the UI. startApp runs
 * before every test: it makes sure the local server and the https redirect exist, resets the app's
 * statics and installs a fresh Picasso singleton. stopApp drops that singleton and the per-test
 * replies, so no test sees another test's state. The helpers let a test advance the main looper,
 * wait for background work, lay out list rows and cut the network.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.MainActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.affiliate.Affiliat_json_gpt;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DbHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent.ADSActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves stubs/content-host on 127.0.0.1 and points the https URLs of the app's three remote
 * hosts at it (the app's own HttpURLConnection calls and Picasso alike), then resets the app's
 * static state before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Only these hosts are redirected. The host is dropped on redirect, so all three read from the
     * same stub file tree.
     */
    static final Set<String> HOSTS = Set.of("games-catalog.example", "content-host.example", "images.example");
    /** Replies that replace a file for one test: a body, or null for "404 Not Found". */
    static final Map<String, String> REPLIES = Collections.synchronizedMap(new HashMap<>());
    /**
     * Zero until the server is up; it also serves as the started-once flag.
     */
    private static int port;

    protected Application app;
    private Picasso picasso;

    /**
     * Synchronized and guarded because URL.setURLStreamHandlerFactory may be called only once per
     * JVM and throws an Error on a second call.
     */
    static synchronized void serveContentHost() throws IOException {
        if (port != 0) {
            return;
        }
        Path root = Paths.get("stubs/content-host");
        // Port 0 lets the system pick a free port; the real port is read back after start.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            // An entry in REPLIES takes precedence over the file even when its value is null,
            // which forces a 404 for a file that exists.
            if (REPLIES.containsKey(path)) {
                body = REPLIES.get(path) == null ? null : REPLIES.get(path).getBytes(StandardCharsets.UTF_8);
            } else {
                // The leading slash is cut so the path resolves under the stub root:
                // /api/valeur.json becomes stubs/content-host/api/valeur.json, and a missing file
                // gives a 404.
                Path file = root.resolve(path.substring(1));
                body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            }
            // A length of -1 tells the server there is no body, so a 404 reply carries none.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        port = server.getAddress().getPort();
        // This URL is built before the factory is installed, so it keeps the JDK's own https
        // handler. A URL created against it from an https spec reuses that handler, which is how
        // hosts outside HOSTS still reach the real network.
        URL defaultHttps = new URL("https://localhost/");
        // Returning null for every other protocol leaves http, file and the rest to their default
        // handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return HOSTS.contains(url.getHost())
                        ? new URL("http", "127.0.0.1", port, url.getFile()).openConnection()
                        : new URL(defaultHttps, url.toString()).openConnection();
            }
        });
    }

    @Before
    public void startApp() throws Exception {
        serveContentHost();
        app = RuntimeEnvironment.getApplication();
        // Statics outlive a single test, so each one is set back before the app runs; valeur
        // returns to its declared "non".
        JsonTask.valeur = "non";
        Constant.adCount = 0;
        ButtonsActivity.interstRandomCode = null;
        ADSActivity.interstitialIndex = 0;
        ADSActivity.bannerIndex = 0;
        Affiliat_json_gpt.lienAffiliate = "";
        Affiliat_json_gpt.lienDescription = "";
        Affiliat_json_gpt.lienText = "";
        // Clearing the database helper's singleton field makes its next user create a fresh
        // instance.
        setStatic(DbHelper.class, "mInstance", null);
        // Picasso's downloads go through HttpURLConnection here, so image URLs on the listed hosts
        // also reach the local server.
        picasso = new Picasso.Builder(app).downloader(new Downloader() {
            @Override
            public Response load(Request request) throws IOException {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url().toString()).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    // Any body that arrives is reported as a 200 PNG. A 404 makes getInputStream
                    // throw, and that IOException goes back to Picasso as a failed load.
                    return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("image/png"), in.readAllBytes())).build();
                }
            }

            @Override
            public void shutdown() {
            }
        }).build();
        // Picasso refuses a second singleton, which is why stopApp clears the field by reflection.
        Picasso.setSingletonInstance(picasso);
    }

    @After
    public void stopApp() throws Exception {
        // Without this, overrides put in by one test would answer requests in the next.
        REPLIES.clear();
        // Clearing the field lets the next startApp install its own instance.
        setStatic(Picasso.class, "singleton", null);
        picasso.shutdown();
    }

    /**
     * Writes a static field whatever its declared visibility.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    void goOffline() {
        // With no active network info, the app's network checks see no connection for the rest of
        // the test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    Intent nextStarted() {
        // Each call removes and returns the oldest started intent not yet read, or null when none
        // remain.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the home on one section of its bottom bar. */
    static MainActivity home(int section) {
        // setup runs the activity through create, start, resume and visible, so the bar's listener
        // is in place before the section is selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(section);
        // Selecting the section commits a fragment transaction that runs later; idling attaches
        // the chosen fragment before the caller looks for its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Runs the main looper, in steps of 100 ms of its clock, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds of wall time, separate from the looper clock the loop advances.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The short real sleep lets background threads make progress. idleFor then moves the
            // paused looper's clock so delayed posts come due; work due 300 ms ahead needs about
            // three rounds.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for every AsyncTask started so far (they run one after another), then delivers results. */
    static void finishAsyncTasks() throws Exception {
        // get() blocks until this empty task has run. Under the serial executor, that happens only
        // after every earlier task's doInBackground has returned.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }
        }.execute().get();
        // The earlier tasks' onPostExecute calls wait on the main looper; idling runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out every row of the list, then returns the one at that position. */
    static View row(RecyclerView list, int position) {
        // An exact size of 1080 by 100_000 pixels leaves room for every row, so each position gets
        // a view holder. With less height, findViewHolderForAdapterPosition returns null for rows
        // off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
