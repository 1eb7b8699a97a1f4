// Stand-in for the school's web service (ParentApp.asmx), which can't be had here. It answers the
// app's two calls from school.tsv beside it: a row is picked when each of its columns that is named
// like a posted form field holds the posted value, and its other columns are sent back as a JSON
// object. The app reaches it through Java's proxy setting (http.proxyHost, http.proxyPort).
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SchoolServer {
    private final HttpServer server;
    private final String[] data;

    /** Starts the server on a free port of this machine and points Java's HTTP proxy at it. */
    public SchoolServer() throws IOException {
        try (InputStream file = SchoolServer.class.getResourceAsStream("school.tsv")) {
            data = new String(file.readAllBytes(), StandardCharsets.UTF_8).split("\n");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ParentApps/ParentApp.asmx/ParentAppExamTypeMaster", this::answer);
        server.createContext("/ParentAppsUAT/ParentApp.asmx/ParentAppProgressGradebasedReport", this::answer);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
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
