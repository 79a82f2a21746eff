/*
 * Stand-in server for the web services and the file host that the app calls, which can't be had
 * here: GeoNames' time zone lookup (/timezoneJSON), Google Places' autocomplete, details and nearby
 * search (/maps/api/place/.../json), the app's own server (POST .../ServicesEngine/DataService)
 * and the file host (http://cdn.files.example//...). Every answer is
 * computed from the request and the small data files in stubs/server/data; a coordinate's time zone
 * comes from timeshape's time-zone polygons and its country from ICU (the zone's region, named in
 * English), and a point at sea, whose zone has no country, gets GeoNames' error status. Files are
 * served from stubs/server/files, and verse audio (quran/<Reader>_v2/<sura>/<SSSAAA>.mp3) for every
 * verse of every sura and each reciter of the app's array readers is one silent frame. The app
 * reaches it through the netroid stand-in, which sends every request here when the system property
 * netroid.server is set.
 *
 * Run alone: java -cp <test classpath> stubserver.StubServer [port]   (see README)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.iakovlev.timeshape.TimeZoneEngine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Optional;

public class StubServer {

    /** A place of the data files: a city (with its country) or a mosque (with its address). */
    static class Place {
        String name, detail;
        double lat, lng;
    }

    /** The reciters of the app's array readers. */
    static final List<String> READERS = Arrays.asList("Alafasy", "Abdul Basit", "Husary");
    /** Each sura's verse count, sura 1 first. */
    static final int[] VERSES = {7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111,
            110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85, 54, 53,
            89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30, 52, 52,
            44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19,
            5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6};
    /** GeoNames' English country names where they differ from ICU's (CLDR renamed TR in 2022). */
    static final Map<String, String> GEONAMES_NAMES = Collections.singletonMap("TR", "Turkey");
    /** A verse audio path: reciter, sura folder, the sura again and the aya, each in three digits. */
    static final Pattern VERSE_AUDIO = Pattern.compile("quran/(.+)_v2/(\\d+)/(\\d{3})(\\d{3})\\.mp3");

    private final HttpServer server;
    private final File root;
    private final List<Place> cities;
    private final List<Place> mosques;
    /** The time-zone polygons, read on the first time zone lookup (a few seconds) and kept. */
    private TimeZoneEngine zones;
    /** Each feedback message received, in order. */
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Gson gson = new Gson();

    private StubServer(int port, File root) throws IOException {
        this.root = root;
        this.cities = readPlaces(new File(root, "data/cities.csv"));
        this.mosques = readPlaces(new File(root, "data/mosques.csv"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the loopback port (0: a free one), serving stubs/server. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, new File(System.getProperty("stubserver.root", "stubs/server")));
    }

    /** The address to give the netroid stand-in, e.g. http://127.0.0.1:8089 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server at " + s.url() + " (set -Dnetroid.server=" + s.url() + ")");
    }

    private static List<Place> readPlaces(File file) throws IOException {
        List<Place> places = new ArrayList<Place>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(",");
            Place p = new Place();
            p.name = f[0];
            p.detail = f[1];
            p.lat = Double.parseDouble(f[2]);
            p.lng = Double.parseDouble(f[3]);
            places.add(p);
        }
        return places;
    }

    private void handle(HttpExchange ex) throws IOException {
        // The file host's base URL ends in "//", and a request target starting with "//" parses
        // with its first segment as an authority: that segment is put back in front of the path.
        URI uri = ex.getRequestURI();
        String path = uri.getRawAuthority() == null ? uri.getRawPath() : "//" + uri.getRawAuthority() + uri.getRawPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            if (path.equals("/timezoneJSON")) {
                json(ex, timeZone(q));
            } else if (path.equals("/maps/api/place/autocomplete/json")) {
                json(ex, autocomplete(q));
            } else if (path.equals("/maps/api/place/details/json")) {
                json(ex, details(q));
            } else if (path.equals("/maps/api/place/nearbysearch/json")) {
                json(ex, nearby(q));
            } else if (path.endsWith("/ServicesEngine/DataService")) {
                json(ex, dataService(ex));
            } else {
                file(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object timeZone(Map<String, String> q) {
        double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
        if (zones == null) {
            zones = TimeZoneEngine.initialize();
        }
        // The polygons cover the seas too, with Etc/GMT zones of region 001 (no country).
        Optional<ZoneId> zone = zones.query(lat, lng);
        String region = zone.isPresent() ? TimeZone.getRegion(zone.get().getId()) : "001";
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        if (region.equals("001")) {
            Map<String, Object> status = new LinkedHashMap<String, Object>();
            status.put("message", "no timezone information found for lat/lng");
            status.put("value", 15);
            answer.put("status", status);
            return answer;
        }
        answer.put("timezoneId", zone.get().getId());
        answer.put("countryName", GEONAMES_NAMES.containsKey(region) ? GEONAMES_NAMES.get(region)
                : new ULocale("", region).getDisplayCountry(ULocale.ENGLISH));
        answer.put("lat", lat);
        answer.put("lng", lng);
        return answer;
    }

    private Object autocomplete(Map<String, String> q) {
        String input = q.containsKey("input") ? q.get("input").trim().toLowerCase(Locale.ENGLISH) : "";
        List<Object> predictions = new ArrayList<Object>();
        for (int i = 0; i < cities.size() && !input.isEmpty(); i++) {
            Place c = cities.get(i);
            // Like the real service, the input matches the start of a word of the name.
            if ((" " + c.name.toLowerCase(Locale.ENGLISH)).contains(" " + input)) {
                Map<String, Object> p = new LinkedHashMap<String, Object>();
                p.put("description", c.name + ", " + c.detail);
                p.put("place_id", "city-" + i);
                predictions.add(p);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("predictions", predictions);
        answer.put("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    private Object details(Map<String, String> q) {
        String id = q.get("placeid");
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        int i = id != null && id.startsWith("city-") ? Integer.parseInt(id.substring(5)) : -1;
        if (i < 0 || i >= cities.size()) {
            answer.put("status", "NOT_FOUND");
            return answer;
        }
        Place c = cities.get(i);
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("name", c.name);
        result.put("geometry", geometry(c));
        answer.put("result", result);
        answer.put("status", "OK");
        return answer;
    }

    private Object nearby(Map<String, String> q) {
        String[] location = q.get("location").split(",");
        final double lat = Double.parseDouble(location[0]), lng = Double.parseDouble(location[1]);
        double radiusKm = Double.parseDouble(q.get("radius")) / 1000;
        List<Place> found = new ArrayList<Place>();
        for (Place m : mosques) {
            if (distanceKm(lat, lng, m.lat, m.lng) <= radiusKm) {
                found.add(m);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distanceKm(lat, lng, a.lat, a.lng), distanceKm(lat, lng, b.lat, b.lng));
            }
        });
        List<Object> results = new ArrayList<Object>();
        for (Place m : found) {
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            r.put("name", m.name);
            r.put("vicinity", m.detail);
            results.add(r);
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("results", results);
        answer.put("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    private Object dataService(HttpExchange ex) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        JsonObject body;
        try (InputStream in = ex.getRequestBody()) {
            body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        if (!body.has("Action") || !body.has("message")) {
            answer.put("retcode", 1);
            answer.put("msg", "Action and message are required");
            return answer;
        }
        Map<String, String> message = new LinkedHashMap<String, String>();
        for (String key : body.keySet()) {
            message.put(key, body.get(key).isJsonNull() ? null : body.get(key).getAsString());
        }
        feedback.add(message);
        answer.put("retcode", 0);
        return answer;
    }

    private void file(HttpExchange ex, String rawPath) throws IOException {
        String path = URLDecoder.decode(rawPath.replaceAll("^/+", ""), "UTF-8");
        File base = new File(root, "files").getCanonicalFile();
        File f = new File(base, path).getCanonicalFile();
        Matcher verse = VERSE_AUDIO.matcher(path);
        if (verse.matches()) {
            int sura = Integer.parseInt(verse.group(2)), aya = Integer.parseInt(verse.group(4));
            if (READERS.contains(verse.group(1)) && sura >= 1 && sura <= VERSES.length
                    && Integer.parseInt(verse.group(3)) == sura && aya >= 1 && aya <= VERSES[sura - 1]) {
                send(ex, 200, "application/octet-stream", silentFrame());
                return;
            }
        }
        if (path.isEmpty() || !f.getPath().startsWith(base.getPath()) || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    /**
     * One silent MPEG-1 Layer III frame: header FF FB 90 C0 (128 kbit/s, 44.1 kHz, mono, no CRC)
     * and zeroed data, 144 * 128000 / 44100 = 417 bytes in all.
     */
    private static byte[] silentFrame() {
        byte[] frame = new byte[144 * 128000 / 44100];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC0;
        return frame;
    }

    private static Map<String, Object> geometry(Place p) {
        Map<String, Object> location = new LinkedHashMap<String, Object>();
        location.put("lat", p.lat);
        location.put("lng", p.lng);
        Map<String, Object> geometry = new LinkedHashMap<String, Object>();
        geometry.put("location", location);
        return geometry;
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private void json(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
