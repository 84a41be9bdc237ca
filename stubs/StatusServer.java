// A stand-in for the status server that Einsatzstatus sends to, which can't be had here: a small
// working replacement, started with
//     java stubs/StatusServer.java <port> <api key> [<status> ...]
// It listens on localhost and answers a GET on any path with HTTP 200 and the body that the app reads:
// "401" when the query's api is not the key, "404" when its einsatz is not a status it accepts (those
// given, else 601 ... 607 and 999), else "200"; it prints each accepted status with the request's path.
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String apiKey = args[1];
        List<String> statuses = args.length > 2 ? Arrays.asList(args).subList(2, args.length)
                : List.of("601", "602", "603", "604", "605", "606", "607", "999");

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                        nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
            }
            String body;
            if (!apiKey.equals(query.get("api"))) {
                body = "401";
            } else if (!statuses.contains(query.get("einsatz"))) {
                body = "404";
            } else {
                body = "200";
                System.out.println("Status " + query.get("einsatz") + " at " + exchange.getRequestURI().getPath());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("Status server on http://localhost:" + port + ", statuses " + statuses);
    }
}
