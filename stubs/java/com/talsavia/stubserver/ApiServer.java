/*
 * Stand-in for the app's API server (which can't be had here): a small HTTP server on localhost that
 * speaks plain HTTP and HTTPS on one port. It peeks at the first byte of each connection (0x16 starts
 * a TLS handshake) because the app switches http:/https: by sign-in state while the port stays the
 * same. The TLS key is the self-signed localhost key store in stubs/, the file the test JVM trusts
 * through javax.net.ssl.trustStore. Answers come from Api and stubs/api-data.json.
 * Run: ApiServer <port>   (tests: ApiServer.start(port) / ApiServer.stop())
 */
package com.talsavia.stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.DateTimeException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class ApiServer {

    private static ApiServer sServer;

    private final ServerSocket mSocket;
    private final SSLSocketFactory mTls;
    private final Api mApi;
    private final ExecutorService mWorkers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "api-server");
        t.setDaemon(true);
        return t;
    });

    /** One request as the handlers see it. */
    static class Exchange {
        String method;
        String path;
        String base; // scheme://host:port/ the client used
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        Map<String, String> cookies = new HashMap<>();

        String param(String name) {
            return params.get(name);
        }
    }

    /** One answer. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static synchronized void start(int port) throws Exception {
        if (sServer == null) {
            sServer = new ApiServer(port);
        }
    }

    public static synchronized void stop() throws IOException {
        if (sServer != null) {
            sServer.mSocket.close();
            sServer.mWorkers.shutdownNow();
            sServer = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
        System.out.println("API stand-in on http(s)://localhost:" + args[0]);
        Thread.currentThread().join();
    }

    private ApiServer(int port) throws Exception {
        String dir = System.getProperty("stubs.dir", "stubs");
        mApi = new Api(dir + "/api-data.json");
        String store = System.getProperty("javax.net.ssl.trustStore", dir + "/localhost.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "localstub").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        // The JDK's own TLS: Conscrypt cannot take over a socket whose first byte was read. Tests run with
        // conscryptMode=OFF (robolectric.properties), as with Conscrypt installed first the JDK's TLS fails to start.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        mTls = tls.getSocketFactory();
        mSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        mWorkers.execute(() -> {
            while (!mSocket.isClosed()) {
                try {
                    Socket socket = mSocket.accept();
                    mWorkers.execute(() -> serve(socket));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    private void serve(Socket plain) {
        try (Socket socket = plain) {
            socket.setSoTimeout(15000);
            int first = socket.getInputStream().read();
            if (first == -1) {
                return;
            }
            ByteArrayInputStream consumed = new ByteArrayInputStream(new byte[] { (byte) first });
            boolean https = first == 0x16;
            Socket conn = https ? mTls.createSocket(socket, consumed, true) : socket;
            InputStream in = https ? conn.getInputStream() : new SequenceInputStream(consumed, socket.getInputStream());

            Exchange ex = read(in);
            if (ex == null) {
                return;
            }
            ex.base = (https ? "https://" : "http://") + ex.headers.getOrDefault("host", "localhost") + "/";
            Reply reply;
            try {
                reply = mApi.answer(ex);
            } catch (IllegalArgumentException | DateTimeException e) {
                reply = new Reply(400, "text/plain", "bad request: " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", "server error: " + e);
            }
            write(conn.getOutputStream(), reply);
        } catch (IOException e) {
            // the client went away
        }
    }

    private static Exchange read(InputStream in) throws IOException {
        String requestLine = line(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return null;
        }
        String[] parts = requestLine.split(" ");
        Exchange ex = new Exchange();
        ex.method = parts[0];
        String target = parts[1];
        int q = target.indexOf('?');
        ex.path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) {
            parseForm(target.substring(q + 1), ex.params);
        }
        for (String header; (header = line(in)) != null && !header.isEmpty(); ) {
            int colon = header.indexOf(':');
            ex.headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
        }
        for (String cookie : ex.headers.getOrDefault("cookie", "").split(";")) {
            int eq = cookie.indexOf('=');
            if (eq > 0) {
                ex.cookies.put(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
            }
        }
        // Only Content-Length sizes the body, so a chunked request body is left unread and its
        // form fields are lost, whereas an HTTP/1.1 server must decode Transfer-Encoding chunked.
        int length = Integer.parseInt(ex.headers.getOrDefault("content-length", "0"));
        byte[] body = in.readNBytes(length);
        if (ex.headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), ex.params);
        }
        return ex;
    }

    /** Repeated names (e.g. LDs[]) are joined with commas. */
    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.merge(name, value, (a, b) -> a + "," + b);
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                out.write(c);
            }
        }
        return c == -1 && out.size() == 0 ? null : out.toString(StandardCharsets.ISO_8859_1);
    }

    private static void write(OutputStream out, Reply reply) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 " + reply.status + " " + reason(reply.status) + "\r\n");
        head.append("Content-Type: ").append(reply.type).append("\r\n");
        head.append("Content-Length: ").append(reply.body.length).append("\r\n");
        // Every reply ends its connection, so a client opens a new one for each request, while
        // HTTP/1.1 otherwise keeps connections open by default.
        head.append("Connection: close\r\n");
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            // A status without a case gets the phrase Error, so a 500 goes out as 500 Error rather
            // than the standard Internal Server Error.
            default: return "Error";
        }
    }
}
