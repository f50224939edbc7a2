package com.elrotor.sceneryphotoframes;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// A server on loopback for runs and tests: it serves the files of one folder under the paths of the app's
// https URLs (feeds, backgrounds zip) and answers the posts. The app's URLs stay as written: this JVM's
// https connections are handed to the server, whose port and folder live in system properties.
public final class Loopback {
    // The body of the last post to each URL path
    public static final Map<String, String> posts = new ConcurrentHashMap<>();

    /**
     * Only the first call starts the server, and later calls return the same folder. The port
     * property is the guard. The method is synchronized so two callers cannot both start a server,
     * since the stream handler factory can be set only once per JVM and a second call throws.
     */
    public static synchronized Path start() throws IOException {
        if (System.getProperty("loopback.port") == null) {
            Path folder = Files.createTempDirectory("loopback");
            // Port 0 lets the system choose a free port; it is read back and stored below.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                Path file = Paths.get(System.getProperty("loopback.folder"), exchange.getRequestURI().getPath());
                // The request body is always read, and for a POST it is kept under its path,
                // replacing any earlier post to that path.
                String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if ("POST".equals(exchange.getRequestMethod())) {
                    posts.put(exchange.getRequestURI().getPath(), request);
                }
                byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
                // The status is 200 for an existing file or any POST and 404 otherwise. A length
                // of -1 means the response has no body.
                exchange.sendResponseHeaders(Files.isRegularFile(file) || "POST".equals(exchange.getRequestMethod()) ? 200 : 404, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            System.setProperty("loopback.folder", folder.toString());
            System.setProperty("loopback.port", String.valueOf(server.getAddress().getPort()));
            // Returning null for other protocols leaves them to the default handlers. For https
            // only the path and query (`getFile`) are kept; host and port go to the loopback
            // server.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty("loopback.port")), url.getFile()).openConnection();
                }
            });
        }
        return Paths.get(System.getProperty("loopback.folder"));
    }

    // Puts a file where the server serves the given URL path, e.g. "/feed/apps1.php".
    public static void serve(String urlPath, byte[] content) throws IOException {
        Path file = Paths.get(start().toString(), urlPath);
        Files.createDirectories(file.getParent());
        Files.write(file, content);
    }
}
