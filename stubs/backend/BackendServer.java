// Replaces the app's backend, which cannot be had here (not a library stand-in): the server's entry.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Serves the API, assets and translation over HTTP and the hazard-map tiles over HTTPS
 * (HazardImageDownloader insists on HttpsURLConnection), both on 127.0.0.1 at free ports. The HTTPS
 * certificate is made at start with keytool in a temporary directory and never stored.
 */
public final class BackendServer {
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;
    private final SSLContext clientSslContext;
    private final X509Certificate certificate;
    private final Api api;

    private BackendServer() throws Exception {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api = new Api(new Data(baseUrl() + "/assets"), baseUrl());

        char[] password = UUID.randomUUID().toString().toCharArray();
        KeyStore keys = makeKeyStore(password);
        certificate = (X509Certificate) keys.getCertificate("backend");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("backend", certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        clientSslContext = SSLContext.getInstance("TLS");
        clientSslContext.init(null, tmf.getTrustManagers(), null);

        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", exchange -> handle(api, exchange));
            server.setExecutor(executor);
            server.start();
        }
    }

    /** Starts the server on free ports of 127.0.0.1. */
    public static BackendServer start() {
        System.setProperty("java.awt.headless", "true");
        try {
            return new BackendServer();
        } catch (Exception e) {
            throw new IllegalStateException("Backend server failed to start", e);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    /** http://127.0.0.1:port, the API base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** "127.0.0.1:port" of the HTTPS side (the static map hostname, no scheme). */
    public String httpsHostname() {
        return "127.0.0.1:" + https.getAddress().getPort();
    }

    /** A client context that trusts this server's certificate (for HttpsURLConnection). */
    public SSLContext clientSslContext() {
        return clientSslContext;
    }

    public X509Certificate certificate() {
        return certificate;
    }

    /** The push registration the server holds for a device (its uuid): token, areas, settings; null if none. */
    public Map<String, Object> device(String uuid) {
        return api.device(uuid);
    }

    /** The app's settings (system property names) that point it at this server. */
    public Map<String, String> settings() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("webapi.apiBaseUrl", baseUrl());
        m.put("webapi.staticMapHostname", httpsHostname());
        m.put("webapi.tileHostname", httpsHostname());
        m.put("webapi.assetBaseUrl", baseUrl() + "/assets");
        m.put("webapi.translateBaseUrl", baseUrl());
        m.put("webapi.web171Url", baseUrl() + "/assets/web171/index.html");
        return m;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start();
        System.out.println("Backend server " + server.baseUrl() + " https://" + server.httpsHostname());
        server.settings().forEach((k, v) -> System.out.println("-D" + k + "=" + v));
        new CountDownLatch(1).await();
    }

    private static KeyStore makeKeyStore(char[] password) throws Exception {
        Path dir = Files.createTempDirectory("backend-tls");
        File file = dir.resolve("backend.p12").toFile();
        try {
            String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "30", "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", new String(password), "-keypass", new String(password),
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost")
                    .redirectErrorStream(true).start();
            byte[] log = p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + new String(log, StandardCharsets.UTF_8));
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                ks.load(in, password);
            }
            return ks;
        } finally {
            Files.deleteIfExists(file.toPath());
            Files.deleteIfExists(dir);
        }
    }

    private static void handle(Api api, HttpExchange exchange) throws IOException {
        Api.Res res;
        try {
            res = api.route(new Req(exchange));
        } catch (IllegalArgumentException e) {
            res = Api.error(400, e.getMessage());
        } catch (Exception e) {
            res = Api.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", res.type());
        exchange.sendResponseHeaders(res.status(), res.body().length == 0 ? -1 : res.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(res.body());
        }
    }

    /** One request: method, decoded path, first value of each query parameter, body. */
    static final class Req {
        final String method, path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        private final Headers headers;

        Req(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            headers = exchange.getRequestHeaders();
            path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.putIfAbsent(k, v);
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String param(String name, String defaultValue) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? defaultValue : v;
        }

        double number(String name, Double defaultValue) {
            String v = param(name, null);
            if (v == null) {
                if (defaultValue == null) throw new IllegalArgumentException("Missing parameter " + name);
                return defaultValue;
            }
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Invalid parameter " + name);
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            Object o = Json.parse(text());
            if (!(o instanceof Map)) throw new IllegalArgumentException("Body is not a JSON object");
            return (Map<String, Object>) o;
        }
    }
}
