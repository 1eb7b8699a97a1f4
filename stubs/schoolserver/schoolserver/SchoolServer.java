// Stand-in for the school's web service (ParentApp.asmx), which can't be had here. It answers the
// app's two calls from school.tsv beside it: a row is picked when each of its columns that is named
// like a posted form field holds the posted value, and its other columns are sent back as a JSON
// object. It speaks HTTPS with the certificate in school.p12, made with keytool for the service's
// host name, and the app reaches it through Java's proxy setting (https.proxyHost, https.proxyPort).
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SchoolServer {
    private static final char[] PASSWORD = "schoolserver".toCharArray();
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final String[] data;

    /**
     * Starts the server and a proxy for it on free ports of this machine, points Java's HTTPS proxy
     * at them and makes HTTPS connections trust the server's certificate.
     */
    public SchoolServer() throws Exception {
        try (InputStream file = SchoolServer.class.getResourceAsStream("school.tsv")) {
            data = new String(file.readAllBytes(), StandardCharsets.UTF_8).split("\n");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream file = SchoolServer.class.getResourceAsStream("school.p12")) {
            keys.load(file, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/ParentApps/ParentApp.asmx/ParentAppExamTypeMaster", this::answer);
        server.createContext("/ParentAppsUAT/ParentApp.asmx/ParentAppProgressGradebasedReport", this::answer);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread tunnels = new Thread(this::tunnel);
        tunnels.setDaemon(true);
        tunnels.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }

    /** Answers each proxy CONNECT, whatever host it names, by joining the connection to the server. */
    private void tunnel() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                String line;
                while ((line = request.readLine()) != null && !line.isEmpty()) {
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                pipe(client, target);
                pipe(target, client);
            } catch (IOException e) {
                // The proxy was closed, or a client went away mid-request.
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        Thread thread = new Thread(() -> {
            try {
                from.getInputStream().transferTo(to.getOutputStream());
                to.shutdownOutput();
            } catch (IOException e) {
                // One end closed its connection.
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(field[0], URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        StringBuilder json = new StringBuilder("[");
        String[] header = null;
        for (String line : data) {
            String[] row = line.split("\t", -1);
            if (!row[0].equals(call)) {
                continue;
            }
            if (header == null) {
                header = row;
            } else if (matches(header, row, form)) {
                json.append(json.length() > 1 ? ",{" : "{");
                String comma = "";
                for (int i = 1; i < header.length; i++) {
                    if (!form.containsKey(header[i])) {
                        json.append(comma).append(quote(header[i])).append(':').append(quote(row[i]));
                        comma = ",";
                    }
                }
                json.append('}');
            }
        }
        byte[] answer = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static boolean matches(String[] header, String[] row, Map<String, String> form) {
        for (int i = 1; i < header.length; i++) {
            if (form.containsKey(header[i]) && !form.get(header[i]).equals(row[i])) {
                return false;
            }
        }
        return true;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
