/*
 * Stand-in for the app's API host (phonkmusic.example) and its media hosts (media.example,
 * media-host.example, phonk-music.example), which cannot be had here: one HTTPS server on
 * 127.0.0.1 answers for all four names (they resolve to 127.0.0.1 through -Djdk.net.hosts.file).
 * It serves the API routes from a JSON data file, the files of a media folder, and always
 * refuses the licence check.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    private static final String PACKAGE = "com.gartarel.allphonkmusic";
    private static final int PAGE_SIZE = 6;
    private static final Map<String, String> MEDIA_TYPES = Map.of(
            "images", "image/png",
            "wallpaper", "image/png",
            "song", "audio/mpeg",
            "video", "video/mp4",
            "pdf", "application/pdf");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpsServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final Path mediaDir;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(HttpsServer server, ExecutorService executor, JsonObject data, Path mediaDir) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        this.mediaDir = mediaDir;
    }

    public static Path defaultDataFile() {
        return Paths.get(System.getProperty("phonk.basedir", "."), "stubs", "standin", "data.json");
    }

    public static Path defaultMediaDir() {
        return Paths.get(System.getProperty("phonk.basedir", "."), "stubs", "standin", "media");
    }

    /**
     * Reads the data file and starts serving on 127.0.0.1, port phonk.test.port (443 by default),
     * with the key store named by phonk.test.keystore (password "changeit"). Under Robolectric call
     * it after the test's setup, so that the TLS context comes from the provider set up there.
     */
    public static StandInServer start(Path dataFile, Path mediaDir) throws IOException, GeneralSecurityException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("phonk.test.keystore")))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);

        int port = Integer.getInteger("phonk.test.port", 443);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 16);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        StandInServer standIn = new StandInServer(https, executor, data, mediaDir);
        https.createContext("/", standIn::handle);
        https.setExecutor(executor);
        https.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The raw paths of all requests so far, in arrival order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** How many requests so far had a raw path starting with pathPrefix. */
    public int requestCount(String pathPrefix) {
        return (int) requests().stream().filter(p -> p.startsWith(pathPrefix)).count();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            requests.add(rawPath);
            String[] raw = rawPath.substring(1).split("/", -1);
            String[] seg = new String[raw.length];
            for (int i = 0; i < raw.length; i++) {
                seg[i] = URLDecoder.decode(raw[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            }

            if (seg.length > 2 && seg[0].equals("api") && seg[1].equals("v1")) {
                JsonElement reply;
                try {
                    reply = api(seg);
                } catch (NumberFormatException e) {
                    reply = null;
                }
                if (reply != null) {
                    send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (seg.length == 2 && MEDIA_TYPES.containsKey(seg[0])) {
                if (sendFile(exchange, mediaDir.resolve(seg[0]).resolve(seg[1]), MEDIA_TYPES.get(seg[0]))) {
                    return;
                }
            } else if (rawPath.equals("/page.html") || rawPath.equals("/news")) {
                if (sendFile(exchange, mediaDir.resolve("page.html"), "text/html; charset=utf-8")) {
                    return;
                }
            }

            if (exchange.getRequestMethod().equals("GET") && rawPath.endsWith(PACKAGE)) {
                // The licence check of the package: always refused.
                JsonObject refusal = new JsonObject();
                refusal.addProperty("status", 403);
                refusal.addProperty("data", "This copy is not licensed.");
                refusal.addProperty("info", "");
                refusal.addProperty("balance", 0);
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(refusal).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The reply of an api/v1 route, or null when no route matches. */
    private JsonElement api(String[] seg) {
        String route = seg[2];
        int n = seg.length - 3;
        if (route.equals("config") && n == 0) {
            return data.get("config");
        } else if (route.equals("appIntro") && n == 0) {
            return data.get("intro");
        } else if (route.equals("promotionBanner") && n == 0) {
            return data.get("banners");
        } else if (route.equals("category") && n == 1) {
            // category/{shortBy}
            return array(sorted(filter("categories", c -> str(c, "parent").equals("0")), seg[3]));
        } else if (route.equals("subcat") && n == 3) {
            // subcat/{cat}/{type}/{shortBy}; the app sends "parent" or "child" as {type}
            return array(sorted(filter("categories", c -> str(c, "parent").equals(seg[3])), seg[5]));
        } else if (route.equals("PostbyCat") && n == 4) {
            // PostbyCat/{cat}/{type}/{page}/{shortBy}
            return page(sorted(filter("posts", p -> str(p, "type").equals(seg[4])
                    && (str(p, "cat").equals(seg[3]) || str(p, "scat").equals(seg[3]))), seg[6]), seg[5]);
        } else if (route.equals("feedpost") && n == 2) {
            // feedpost/{shortBy}/{page}
            return page(sorted(filter("posts", p -> true), seg[3]), seg[4]);
        } else if (route.equals("post") && n == 2) {
            // post/{type}/{page}
            return page(sorted(filter("posts", p -> str(p, "type").equals(seg[3])), "ASC"), seg[4]);
        } else if (route.equals("post") && n == 3) {
            // post/{type}/{query}/{page}
            String query = seg[4].toLowerCase(Locale.ROOT);
            return page(sorted(filter("posts", p -> str(p, "type").equals(seg[3])
                    && (str(p, "title").toLowerCase(Locale.ROOT).contains(query)
                    || str(p, "description").toLowerCase(Locale.ROOT).contains(query))), "ASC"), seg[5]);
        } else if (route.equals("SongPostbyCat") && n == 6) {
            // SongPostbyCat/{scat}/{cat}/{id}/{type}/{page}/{shortBy}: the next ("true") or the
            // previous ("false") post after {id}, in id order
            int id = Integer.parseInt(seg[5]);
            boolean next = Boolean.parseBoolean(seg[8]);
            List<JsonObject> list = filter("posts", p -> str(p, "type").equals(seg[6])
                    && str(p, "cat").equals(seg[4]) && str(p, "scat").equals(seg[3]));
            list.sort(Comparator.comparingInt(p -> p.get("id").getAsInt()));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : list) {
                int pid = p.get("id").getAsInt();
                if (next ? pid > id && found.isEmpty() : pid < id) {
                    found = List.of(p);
                }
            }
            return array(found);
        }
        return null;
    }

    private List<JsonObject> filter(String key, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (test.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** "ASC": oldest first (created_at, then id), "DESC": newest first, "random": shuffled. */
    private static List<JsonObject> sorted(List<JsonObject> list, String shortBy) {
        if (shortBy.equals("random")) {
            Collections.shuffle(list);
            return list;
        }
        Comparator<JsonObject> order = Comparator.comparing((JsonObject o) -> str(o, "created_at"))
                .thenComparing(StandInServer::compareIds);
        list.sort(shortBy.equals("DESC") ? order.reversed() : order);
        return list;
    }

    private static int compareIds(JsonObject a, JsonObject b) {
        return Long.compare(Long.parseLong(str(a, "id")), Long.parseLong(str(b, "id")));
    }

    /** Page {page} (0-based) of PAGE_SIZE items; a page past the end is empty. */
    private static JsonArray page(List<JsonObject> list, String page) {
        int from = Integer.parseInt(page) * PAGE_SIZE;
        if (from < 0 || from >= list.size()) {
            return new JsonArray();
        }
        return array(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean sendFile(HttpExchange exchange, Path file, String contentType) throws IOException {
        if (!Files.isRegularFile(file)) {
            return false;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
        return true;
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
