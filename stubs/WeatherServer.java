/*
 * Stand-in for the weather server, which can't be had: a small working replacement.
 * From the project root: java stubs/WeatherServer.java [port, 8080 by default, 0 a free one]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherServer {
    private static final Pattern CONTENT = Pattern.compile("\"content\":\"(.*?)\"");
    private static final Map<String, List<String[]>> CITIES = new HashMap<>();
    private static final List<String> FEEDBACK = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs", "cities.tsv"))) {
            String[] f = line.split("\t");
            if (!line.startsWith("#")) CITIES.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/weather", WeatherServer::weather);
        server.createContext("/feedback", WeatherServer::feedback);
        server.start();
        System.out.println(server.getAddress().getPort());
    }

    private static void weather(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery(), city = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("city=")) city = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
        }
        List<String[]> days = CITIES.get(city);
        if (days == null) {
            answer(exchange, 404, "unknown city: " + city, "null");
            return;
        }
        List<String> daily = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            String[] d = days.get(i);
            daily.add(String.format("{\"predictDate\":\"%s\",\"conditionIdDay\":\"%s\",\"conditionDay\":\"%s\",\"tempDay\":\"%s\",\"tempNight\":\"%s\"}",
                    LocalDate.now().plusDays(i), d[1], d[2], d[3], d[4]));
        }
        answer(exchange, 200, "ok", "{\"city\":\"" + city + "\",\"daily\":[" + String.join(",", daily) + "]}");
    }

    private static void feedback(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher content = CONTENT.matcher(body);
        if (!content.find() || content.group(1).isBlank()) {
            answer(exchange, 400, "empty feedback", "null");
            return;
        }
        FEEDBACK.add(body);
        answer(exchange, 200, "ok", "\"feedback " + FEEDBACK.size() + " stored\"");
    }

    private static void answer(HttpExchange exchange, int code, String message, String data) throws IOException {
        byte[] json = ("{\"code\":" + code + ",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }
}
