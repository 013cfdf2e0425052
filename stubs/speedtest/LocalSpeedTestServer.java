// Stand-in for the speed test's servers (not reachable here): serves the server list, /hello, /download and /upload on 127.0.0.1.
package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A small HTTP server on 127.0.0.1 and an ephemeral port, for tests and runs of the app on the
 * JVM. It answers what the speed test asks of speedtest.net and of the chosen server:
 * <ul>
 * <li>{@code /api/js/servers} (any path ending in "servers"): a JSON list with one server whose host
 * is this server ({@code 127.0.0.1:<port>});</li>
 * <li>{@code /hello}: a short text (the ping), answered after {@link #LATENCY_MS};</li>
 * <li>{@code /download?size=N}: N random bytes (25,000,000 when no size is given);</li>
 * <li>{@code /upload}: reads the whole body, counting its bytes, and answers the count.</li>
 * </ul>
 * Downloads are sent and uploads read at a steady {@link #BYTES_PER_SECOND}, as over a real
 * network, so the app's half-second samples measure that rate.
 * Point the app at it with {@code AppPrefs.setSpeedTestServersUrl(server.serversUrl())}.
 */
public class LocalSpeedTestServer {
    private static final long DEFAULT_DOWNLOAD_SIZE = 25_000_000L;
    private static final int CHUNK_SIZE = 64 * 1024;
    /** The pace of downloads and uploads: 8,000,000 bytes a second (about 61 Mbit/s in the app's units). */
    public static final long BYTES_PER_SECOND = 8_000_000L;
    /** The time a ping takes to be answered, as a nearby server's round trip would. */
    public static final long LATENCY_MS = 30L;

    private HttpServer server;
    private ExecutorService executor;
    private final byte[] randomChunk = new byte[CHUNK_SIZE];
    private final AtomicLong bytesDownloaded = new AtomicLong();
    private final AtomicLong bytesUploaded = new AtomicLong();
    private final AtomicLong requests = new AtomicLong();

    public LocalSpeedTestServer() {
        new Random().nextBytes(randomChunk);
    }

    /** Starts listening on 127.0.0.1 and a free port. */
    public synchronized LocalSpeedTestServer start() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "local-speed-test-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    /** Stops the server at once and ends its threads. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("The server is not started");
        }
        return server.getAddress().getPort();
    }

    /** The host the server list names: {@code 127.0.0.1:<port>}. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    /** {@code http://127.0.0.1:<port>/}, ending in "/" as the app's base URL does. */
    public String baseUrl() {
        return "http://" + host() + "/";
    }

    /** The address of the server list, the local form of speedtest.net's. */
    public String serversUrl() {
        return baseUrl() + "api/js/servers?engine=js&https_functional=true&limit=3";
    }

    public long getBytesDownloaded() {
        return bytesDownloaded.get();
    }

    public long getBytesUploaded() {
        return bytesUploaded.get();
    }

    public long getRequestCount() {
        return requests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            if (path.endsWith("/servers") || path.endsWith("servers")) {
                sendText(exchange, 200, "application/json", serverList());
            } else if (path.endsWith("/hello")) {
                // The body of a real server's hello is a short version line.
                drain(exchange.getRequestBody());
                sleepNanos(LATENCY_MS * 1_000_000L);
                sendText(exchange, 200, "text/plain", "hello 2.9 local");
            } else if (path.endsWith("/download")) {
                drain(exchange.getRequestBody());
                sendRandomBytes(exchange, sizeOf(uri.getRawQuery()));
            } else if (path.endsWith("/upload")) {
                long received = drain(exchange.getRequestBody());
                bytesUploaded.addAndGet(received);
                sendText(exchange, 200, "text/plain", "size=" + received);
            } else {
                drain(exchange.getRequestBody());
                sendText(exchange, 404, "text/plain", "not found");
            }
        } catch (IOException e) {
            // The client went away (a test stopped early); nothing more to answer.
        } finally {
            exchange.close();
        }
    }

    private String serverList() {
        String host = host();
        return "[{\"url\":\"http://" + host + "/upload\",\"lat\":\"0\",\"lon\":\"0\",\"distance\":0,"
                + "\"name\":\"Localhost\",\"country\":\"Local\",\"cc\":\"LO\","
                + "\"sponsor\":\"Local speed test server\",\"id\":\"1\",\"preferred\":0,"
                + "\"https_functional\":0,\"host\":\"" + host + "\"}]";
    }

    /** The {@code size} parameter of the query, or the default size. */
    private static long sizeOf(String query) {
        if (query != null) {
            for (String part : query.split("&")) {
                if (part.startsWith("size=")) {
                    try {
                        long size = Long.parseLong(part.substring(5));
                        if (size >= 0) {
                            return size;
                        }
                    } catch (NumberFormatException ignored) {
                        // Falls back to the default size.
                    }
                }
            }
        }
        return DEFAULT_DOWNLOAD_SIZE;
    }

    private void sendRandomBytes(HttpExchange exchange, long size) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, size == 0 ? -1 : size);
        try (OutputStream out = exchange.getResponseBody()) {
            long start = System.nanoTime();
            long left = size;
            while (left > 0) {
                int n = (int) Math.min(left, randomChunk.length);
                out.write(randomChunk, 0, n);
                out.flush();
                left -= n;
                bytesDownloaded.addAndGet(n);
                pace(start, size - left);
            }
        }
    }

    private static void sendText(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a request body to its end at the steady pace and returns how many bytes it held. */
    private static long drain(InputStream in) throws IOException {
        byte[] buffer = new byte[CHUNK_SIZE];
        long start = System.nanoTime();
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            total += n;
            pace(start, total);
        }
        in.close();
        return total;
    }

    /** Sleeps until {@code bytes} bytes are due at {@link #BYTES_PER_SECOND} since {@code start} (nanoTime). */
    private static void pace(long start, long bytes) throws IOException {
        sleepNanos(start + bytes * 1_000_000_000L / BYTES_PER_SECOND - System.nanoTime());
    }

    private static void sleepNanos(long waitNanos) throws IOException {
        if (waitNanos > 0) {
            try {
                Thread.sleep(waitNanos / 1_000_000L, (int) (waitNanos % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("stopped", e);
            }
        }
    }
}
