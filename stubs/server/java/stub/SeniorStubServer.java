package stub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's back-end servers (api-gateway.example/senior-pf, senior.example/app,
 * member.example), which can't be had. It listens on 127.0.0.1 only and acts as the HTTP proxy that
 * the test JVM is pointed at (https.proxyHost/https.proxyPort, http.proxyHost/http.proxyPort): a
 * "CONNECT host:443" is answered with 200, then the socket is wrapped in a server-mode TLS socket
 * using stubs/server/stub-keystore.jks (one self-signed certificate, 20 years, with a SAN for every
 * *.example host the code names; clients trust it through stubs/server/stub-truststore.jks,
 * password "stubpass"), offering only http/1.1. Plain proxy requests (absolute URIs) and direct
 * requests (e.g. to the /__admin/ endpoints) are served too. Requests are dispatched by Host and
 * path to StubBackend, which keeps everything in memory; its seed data is listed at its top.
 *
 * Keystores were made with: keytool -genkeypair -alias stub -keyalg RSA -keysize 2048
 * -validity 7300 -ext SAN=dns:...,dns:localhost,ip:127.0.0.1 -keystore stub-keystore.jks
 * -storetype JKS -storepass stubpass; the certificate was exported and imported into
 * stub-truststore.jks. Paths and password can be overridden with -Dstub.keystore and
 * -Dstub.keystore.password.
 */
public final class SeniorStubServer {
    private final ServerSocket server;
    private final SSLContext tls;
    private final StubBackend backend = new StubBackend();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private volatile boolean running = true;
    private Thread acceptor;

    private SeniorStubServer(int port) throws Exception {
        String path = System.getProperty("stub.keystore", "stubs/server/stub-keystore.jks");
        char[] pass = System.getProperty("stub.keystore.password", "stubpass").toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        // The JDK's own TLS: a test JVM may put another provider (Robolectric's Conscrypt) first, which
        // can't wrap an accepted socket in server mode.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        acceptor = new Thread(this::acceptLoop, "stub-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static SeniorStubServer start(int port) {
        try {
            return new SeniorStubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start: " + e, e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Stops listening and closes every open connection, so pooled clients can't reach this instance. */
    public void stop() {
        running = false;
        try {
            server.close();
            for (Socket s : open) s.close();
            acceptor.join(2000); // the port is released once the accepting thread has left accept()
        } catch (IOException ignored) {
            // already closed
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws Exception {
        SeniorStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18443);
        System.out.println("stub server listening on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stub-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serve(Socket socket) {
        open.add(socket);
        try (Socket s = socket) {
            s.setSoTimeout(120_000);
            InputStream in = s.getInputStream();
            String first = readLine(in);
            if (first == null) return;
            if (first.regionMatches(true, 0, "CONNECT ", 0, 8)) {
                String target = first.split(" ")[1];
                readHeaders(in);
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                int colon = target.lastIndexOf(':');
                String host = colon > 0 ? target.substring(0, colon) : target;
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, null, true);
                SSLParameters p = ssl.getSSLParameters();
                p.setApplicationProtocols(new String[] {"http/1.1"});
                ssl.setSSLParameters(p);
                ssl.startHandshake();
                requests(new BufferedInputStream(ssl.getInputStream()), ssl.getOutputStream(), host, null);
            } else {
                requests(new BufferedInputStream(in), s.getOutputStream(), null, first);
            }
        } catch (SocketException | SocketTimeoutException | SSLException ignored) {
            // client went away or gave up on the connection
        } catch (IOException e) {
            System.err.println("stub server: " + e);
        } finally {
            open.remove(socket);
        }
    }

    /** Serves HTTP/1.1 requests on one connection until it closes. */
    private void requests(InputStream in, OutputStream out, String tunnelHost, String first) throws IOException {
        while (true) {
            String line = first != null ? first : readLine(in);
            first = null;
            if (line == null) return;
            if (line.isEmpty()) continue;
            String[] parts = line.split(" ");
            if (parts.length < 2) return;
            String method = parts[0].toUpperCase(Locale.ROOT);
            Map<String, String> headers = readHeaders(in);
            byte[] body = readBody(in, headers);
            String target = parts[1];
            String host;
            String rawPath;
            String rawQuery;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                URI u = URI.create(target);
                host = u.getHost();
                rawPath = u.getRawPath();
                rawQuery = u.getRawQuery();
            } else {
                int q = target.indexOf('?');
                rawPath = q < 0 ? target : target.substring(0, q);
                rawQuery = q < 0 ? null : target.substring(q + 1);
                host = tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "");
                if (host.startsWith("[") || host.indexOf(':') < 0) {
                    host = host.replace("[", "").replace("]", "");
                } else {
                    host = host.substring(0, host.indexOf(':'));
                }
            }
            StubBackend.Req req = new StubBackend.Req(method, host.toLowerCase(Locale.ROOT),
                    rawPath == null || rawPath.isEmpty() ? "/" : rawPath, parseForm(rawQuery), headers, body);
            StubBackend.Resp resp;
            try {
                resp = backend.handle(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                resp = new StubBackend.Resp(500, Map.of("error", String.valueOf(e)));
            }
            boolean text = resp.body() instanceof StubBackend.Text;
            StubBackend.Bytes binary = resp.body() instanceof StubBackend.Bytes b ? b : null;
            byte[] bytes = binary != null ? binary.data()
                    : (text ? ((StubBackend.Text) resp.body()).text() : Json.write(resp.body())).getBytes(StandardCharsets.UTF_8);
            String head = "HTTP/1.1 " + resp.code() + " " + reason(resp.code()) + "\r\n"
                    + "Content-Type: " + (binary != null ? binary.type() : (text ? "text/plain" : "application/json") + "; charset=utf-8") + "\r\n"
                    + "Content-Length: " + (method.equals("HEAD") ? 0 : bytes.length) + "\r\n"
                    + "Cache-Control: no-store\r\n";
            for (Map.Entry<String, String> h : resp.headers().entrySet()) head += h.getKey() + ": " + h.getValue() + "\r\n";
            head += "\r\n";
            out.write(head.getBytes(StandardCharsets.US_ASCII));
            if (!method.equals("HEAD")) out.write(bytes);
            out.flush();
            if ("close".equalsIgnoreCase(headers.get("connection"))) return;
        }
    }

    private static String reason(int code) {
        return switch (code) {
            case 200 -> "OK";
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 404 -> "Not Found";
            case 405 -> "Method Not Allowed";
            case 409 -> "Conflict";
            case 422 -> "Unprocessable Entity";
            default -> "Status";
        };
    }

    /** Reads one CRLF- or LF-terminated line byte by byte; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        return b.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> h = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) h.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return h;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                if (size == null) break;
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    readHeaders(in);
                    break;
                }
                b.write(in.readNBytes(n));
                readLine(in);
            }
            return b.toByteArray();
        }
        String len = headers.get("content-length");
        return len == null ? new byte[0] : in.readNBytes(Integer.parseInt(len.trim()));
    }

    /** Parses a query string or form body; repeated names (coupon_id[]) keep every value. */
    static Map<String, List<String>> parseForm(String s) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }
}
