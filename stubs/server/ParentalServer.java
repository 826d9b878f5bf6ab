// Stand-in for the Parental API: /auth gives one UUID per token, /ingest checks X-API-Key.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.UUID;

public class ParentalServer {
    public static HttpServer start(int port, String apiKey) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            System.out.println(path + " " + new String(body));
            byte[] answer = {};
            int status = 404;
            if (path.equals("/auth")) {
                answer = ("{\"id\":\"" + UUID.nameUUIDFromBytes(body) + "\"}").getBytes();
                status = 200;
            } else if (path.equals("/ingest")) {
                status = apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-Key")) ? 202 : 401;
            }
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }
}
