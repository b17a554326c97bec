/*
 * Small working replacement of the restaurant's server, which can't be had here (a stand-in, not
 * the real backend). JDK only; run from the project's root:
 *   java stubs/server/MenuServer.java [port]        (port 8080 by default, as NetWorkService)
 * GET index.php and api/*.php answer the JSON array in the data file of the same path under
 * stubs/server/menu/, and img/*.png the dish picture there, as image/png. POST api/order.php
 * appends the order JSON as one line to stubs/server/orders.jsonl and prints it.
 * Any other path: 404 {"message": "..."}.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class MenuServer {
    static final Path DIR = Path.of("stubs", "server");
    static final Path MENU = DIR.resolve("menu").toAbsolutePath().normalize();
    static final Path ORDERS = DIR.resolve("orders.jsonl");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", MenuServer::handle);
        server.start();
        System.out.println("MenuServer: http://localhost:" + port + "/ serving " + MENU);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && path.equals("/api/order.php")) {
            String order = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    .replace("\n", " ").trim();
            Files.writeString(ORDERS, order + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            System.out.println("order: " + order);
            send(exchange, 200, "{}");
            return;
        }
        Path file = MENU.resolve(path.substring(1)).normalize();
        if (method.equals("GET") && file.startsWith(MENU) && Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file),
                    file.toString().endsWith(".png") ? "image/png" : "application/json; charset=utf-8");
        } else {
            send(exchange, 404, "{\"message\": \"Не найдено: " + path + "\"}");
        }
    }

    static void send(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
