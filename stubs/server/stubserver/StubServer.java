/*
 * Answers HTTP requests with the JDK HttpServer: start() binds once, to a free port on the first
 * call because the port field begins at 0, then reuses that port after stop() and publishes the
 * base address in a system property. handle() decodes the URL-encoded request body into a form
 * map, picks stands, route or a file read by the request path, and turns an IOException into 404
 * and any other exception into 400 with the exception text as the body. stands() keeps the
 * exhibitors.tsv rows whose first column equals event_id and skips lines that begin with '#'.
 * route() joins route lines into an undirected graph keyed by "longitude,latitude" text and
 * matches start and end to vertices by straight-line distance in raw degrees.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;
import com.mapbox.services.commons.geojson.LineString;
import com.mapbox.services.commons.geojson.Point;
import com.mapbox.services.commons.models.Position;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Replacement for the event's backend server, which can't be had here. It serves on 127.0.0.1,
 * from the project's root folder, for the tests and the start runner:
 * - POST api/map_geojson (event_id): the event's stands as a GeoJSON FeatureCollection with a crs
 *   member, built from exhibitors.tsv beside this folder;
 * - POST marina/route and suntech/route (start, end: "longitude,latitude,level"): the shortest path
 *   over the route lines of that level, read from the app's own route assets, from the vertex
 *   nearest the start to the one nearest the end, as {"coordinates":[[lon,lat],...]}; a level
 *   that the venue doesn't have gets status 400;
 * - GET assets/user_files/NAME: an exhibitor's logo from user_files/.
 */
public final class StubServer {
    private static final String DIR = "stubs/server/";
    private static final Map<String, String> MARINA_ROUTES = new HashMap<>();
    private static final Map<String, String> SUNTECH_ROUTES = new HashMap<>();

    static {
        MARINA_ROUTES.put("1", "marina_abc_routes");
        MARINA_ROUTES.put("2", "marina_hall_def_route");
        MARINA_ROUTES.put("5", "marina_hall5_route");
        SUNTECH_ROUTES.put("3", "suntech_level3_routefile");
        SUNTECH_ROUTES.put("4", "suntech_leval4_routefile");
        SUNTECH_ROUTES.put("6", "suntech_leval6_routefile");
    }

    private static HttpServer server;
    private static int port;

    /**
     * Starts the server unless it runs (on the port of its first start, after a stop) and points
     * the app's setting "selmevex.server" at it. Returns that base address.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            port = server.getAddress().getPort();
            server.createContext("/", StubServer::handle);
            server.start();
        }
        String base = "http://127.0.0.1:" + port + "/";
        System.setProperty("selmevex.server", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
        int status = 200;
        byte[] body;
        try {
            if (path.equals("/api/map_geojson")) {
                body = stands(form.get("event_id")).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/marina/route") || path.equals("/suntech/route")) {
                Map<String, String> levels = path.startsWith("/marina") ? MARINA_ROUTES : SUNTECH_ROUTES;
                body = route(levels, form.get("start"), form.get("end")).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/assets/user_files/")) {
                body = Files.readAllBytes(Paths.get(DIR + "user_files", new File(path).getName()));
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = e instanceof IOException ? 404 : 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String stands(String eventId) throws IOException {
        List<Feature> features = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(DIR + "exhibitors.tsv"))) {
            String[] columns = line.split("\t", -1);
            if (line.startsWith("#") || !columns[0].equals(eventId)) {
                continue;
            }
            Feature feature = Feature.fromGeometry(Point.fromCoordinates(
                    Position.fromCoordinates(Double.parseDouble(columns[7]), Double.parseDouble(columns[8]))));
            String[] names = {"exi_id", "page_id", "comapany_name", "Text", "map_id", "company_logo"};
            for (int i = 0; i < names.length; i++) {
                feature.addStringProperty(names[i], columns[i + 1]);
            }
            feature.addStringProperty("exhi_desc", columns[9]);
            features.add(feature);
        }
        JsonObject collection = new JsonParser().parse(FeatureCollection.fromFeatures(features).toJson()).getAsJsonObject();
        collection.add("crs", new JsonParser().parse("{\"type\":\"name\",\"properties\":{\"name\":\"urn:ogc:def:crs:OGC:1.3:CRS84\"}}"));
        return collection.toString();
    }

    /** Dijkstra over the level's route lines; vertices with the same coordinates are one node. */
    private static String route(Map<String, String> levels, String start, String end) throws IOException {
        String[] from = start.split(","), to = end.split(",");
        String file = levels.get(from[2]);
        if (file == null || !from[2].equals(to[2])) {
            throw new IllegalArgumentException("no route lines for level " + from[2] + " to " + to[2]);
        }
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets", file + ".geojson")), StandardCharsets.UTF_8);
        // nodes by "longitude,latitude", each with its neighbours and the length of the way there
        Map<String, Map<String, Double>> graph = new HashMap<>();
        for (Feature feature : FeatureCollection.fromJson(json).getFeatures()) {
            List<Position> line = ((LineString) feature.getGeometry()).getCoordinates();
            for (int i = 1; i < line.size(); i++) {
                String a = key(line.get(i - 1)), b = key(line.get(i));
                double length = distance(a, b);
                graph.computeIfAbsent(a, k -> new HashMap<>()).put(b, length);
                graph.computeIfAbsent(b, k -> new HashMap<>()).put(a, length);
            }
        }
        String source = nearest(graph, from), target = nearest(graph, to);
        Map<String, Double> cost = new HashMap<>();
        Map<String, String> previous = new HashMap<>();
        PriorityQueue<String> queue = new PriorityQueue<>((a, b) -> Double.compare(cost.get(a), cost.get(b)));
        cost.put(source, 0.0);
        queue.add(source);
        while (!queue.isEmpty()) {
            String node = queue.poll();
            for (Map.Entry<String, Double> edge : graph.get(node).entrySet()) {
                double next = cost.get(node) + edge.getValue();
                if (next < cost.getOrDefault(edge.getKey(), Double.MAX_VALUE)) {
                    queue.remove(edge.getKey());
                    cost.put(edge.getKey(), next);
                    previous.put(edge.getKey(), node);
                    queue.add(edge.getKey());
                }
            }
        }
        if (!cost.containsKey(target)) {
            throw new IllegalArgumentException("the route lines don't join " + start + " to " + end);
        }
        LinkedList<String> path = new LinkedList<>();
        for (String node = target; node != null; node = previous.get(node)) {
            path.addFirst(node);
        }
        return "{\"coordinates\":[[" + String.join("],[", path) + "]]}";
    }

    private static String key(Position position) {
        return position.getLongitude() + "," + position.getLatitude();
    }

    private static String nearest(Map<String, Map<String, Double>> graph, String[] point) {
        String wanted = point[0] + "," + point[1], best = null;
        for (String node : graph.keySet()) {
            if (best == null || distance(node, wanted) < distance(best, wanted)) {
                best = node;
            }
        }
        return best;
    }

    private static double distance(String a, String b) {
        String[] p = a.split(","), q = b.split(",");
        return Math.hypot(Double.parseDouble(p[0]) - Double.parseDouble(q[0]), Double.parseDouble(p[1]) - Double.parseDouble(q[1]));
    }
}
