/*
 * Stand-in for the fuel price server, which can't be had here. It answers the app's POST
 * {"fuel":"p"|"d","state":<code>} with {"state","updated","prices":{"hp":[{"city","price","change"}]}}
 * from the data file stubs/prices.txt, on loopback. Run it alone from the project's root with
 * `java stubs/host/stubs/PriceServer.java [port]`; the tests start it through start(port).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceServer {
    /** One city row: state code, name, latitude, longitude, then price and change of petrol and diesel. */
    public static class City {
        public final String[] fields;

        City(String[] fields) {
            this.fields = fields;
        }

        public double distanceTo(double lat, double lng) {
            return Math.hypot(Double.parseDouble(fields[2]) - lat, Double.parseDouble(fields[3]) - lng);
        }
    }

    public String date;
    public final Map<String, String> states = new LinkedHashMap<>();
    public final List<City> cities = new ArrayList<>();

    public static PriceServer load() throws IOException {
        PriceServer data = new PriceServer();
        for (String line : Files.readAllLines(Paths.get("stubs/prices.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("date")) {
                data.date = f[1];
            } else if (f[0].equals("state")) {
                data.states.put(f[1], f[2]);
            } else if (f[0].equals("city")) {
                data.cities.add(new City(Arrays.copyOfRange(f, 1, 9)));
            }
        }
        return data;
    }

    public static HttpServer start(int port) throws IOException {
        final PriceServer data = load();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> data.answer(exchange));
        server.start();
        return server;
    }

    private static String field(String name, String body) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The reply for one state and fuel, or null when either is unknown. */
    String reply(String fuel, String state) {
        int column = "p".equals(fuel) ? 4 : "d".equals(fuel) ? 6 : -1;
        if (column < 0 || !states.containsKey(state)) {
            return null;
        }
        StringBuilder hp = new StringBuilder();
        for (City city : cities) {
            if (city.fields[0].equals(state)) {
                hp.append(hp.length() == 0 ? "" : ",").append("{\"city\":").append(quote(city.fields[1]))
                        .append(",\"price\":").append(quote(city.fields[column]))
                        .append(",\"change\":").append(quote(city.fields[column + 1])).append('}');
            }
        }
        return "{\"state\":" + quote(states.get(state)) + ",\"updated\":" + quote(date)
                + ",\"prices\":{\"hp\":[" + hp + "]}}";
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String fuel = field("fuel", body), state = field("state", body);
        String reply = null;
        int status;
        if (!exchange.getRequestMethod().equals("POST")) {
            status = 405;
        } else if (fuel == null || state == null) {
            status = 400;
        } else {
            reply = reply(fuel, state);
            status = reply == null ? 404 : 200;
        }
        byte[] bytes = (reply == null ? "{\"error\":" + status + "}" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Price server on http://127.0.0.1:" + port + "/");
    }
}
