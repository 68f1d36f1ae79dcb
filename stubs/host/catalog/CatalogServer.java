/*
 * Stand-in for the mod catalogue server behind mods.example, modserver.example and
 * catalog.example, which can't be had here. It answers the app's api_baru.php and api.php calls
 * from the categories and mods in catalog.json, computing each answer, and counts views and
 * downloads in memory.
 */
package catalog;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogServer extends NanoHTTPD {

    public static final List<String> HOSTS = Arrays.asList("mods.example", "modserver.example", "catalog.example");
    public static final String DATA_FILE = "stubs/host/catalog/catalog.json";

    private final JSONArray categories;
    private final List<JSONObject> mods = new ArrayList<>();

    public CatalogServer(String dataFile) throws IOException, JSONException {
        super("127.0.0.1", 0);
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        categories = data.getJSONArray("categories");
        JSONArray list = data.getJSONArray("mods");
        for (int i = 0; i < list.length(); i++) {
            mods.add(list.getJSONObject(i));
        }
    }

    /**
     * Starts a server on loopback and sends the device's https requests for the catalogue hosts
     * to it.
     */
    public static CatalogServer launch() throws IOException, JSONException {
        CatalogServer server = new CatalogServer(DATA_FILE);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        System.setProperty("catalog.port", String.valueOf(server.getListeningPort()));
        routeCatalogHosts();
        return server;
    }

    /**
     * The device's network: once per JVM, https requests for the catalogue hosts go to the port of
     * the server started last; other https hosts can't be reached.
     */
    private static void routeCatalogHosts() {
        if (System.getProperty("catalog.routed") != null) {
            return;
        }
        System.setProperty("catalog.routed", "true");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!HOSTS.contains(url.getHost())) {
                    throw new UnknownHostException(url.getHost());
                }
                return new URL("http", "127.0.0.1", Integer.getInteger("catalog.port"), url.getFile()).openConnection();
            }
        });
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        String page = session.getUri().replaceFirst("^/+", "");
        Map<String, String> query = session.getParms();
        try {
            if (page.equals("api_baru.php")) {
                return json(list(query));
            }
            if (page.equals("api.php")) {
                String field = query.containsKey("view") ? "views" : "downloads";
                JSONObject mod = find(query.containsKey("view") ? query.get("view") : query.get("download"));
                if (mod != null) {
                    mod.put(field, mod.getInt(field) + 1);
                    return newFixedLengthResponse("OK");
                }
            }
        } catch (JSONException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
    }

    private JSONArray list(Map<String, String> query) throws JSONException {
        JSONArray list = new JSONArray();
        if (query.containsKey("kat")) {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                list.put(new JSONObject().put("cid", category.getInt("cid"))
                        .put("category_name", category.getString("name"))
                        .put("category_image", category.getString("image")));
            }
            return list;
        }
        List<JSONObject> chosen = new ArrayList<>();
        for (JSONObject mod : mods) {
            if ((!query.containsKey("cat_id") || mod.getString("cid").equals(query.get("cat_id")))
                    && (!query.containsKey("nid") || mod.getString("nid").equals(query.get("nid")))) {
                chosen.add(mod);
            }
        }
        if (query.containsKey("latest_news")) {
            chosen.sort(Comparator.comparingInt((JSONObject mod) -> mod.optInt("nid")).reversed());
            chosen = chosen.subList(0, Math.min(chosen.size(), Integer.parseInt(query.get("latest_news"))));
        }
        for (JSONObject mod : chosen) {
            list.put(row(mod));
        }
        return list;
    }

    private JSONObject row(JSONObject mod) throws JSONException {
        JSONObject category = null;
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getJSONObject(i).getInt("cid") == mod.getInt("cid")) {
                category = categories.getJSONObject(i);
            }
        }
        return new JSONObject().put("nid", mod.getInt("nid")).put("cid", mod.getInt("cid"))
                .put("category_name", category.getString("name"))
                .put("category_image", category.getString("image"))
                .put("samid_judul", mod.getString("title"))
                .put("samid_gambar", mod.getString("image"))
                .put("samid_mod", mod.getString("mod"))
                .put("samid_download", mod.getInt("downloads"))
                .put("samid_view", mod.getInt("views"));
    }

    private JSONObject find(String nid) {
        for (JSONObject mod : mods) {
            if (mod.optString("nid").equals(nid)) {
                return mod;
            }
        }
        return null;
    }

    /**
     * The mod with this nid as the server holds it now, counts included.
     */
    public synchronized JSONObject mod(int nid) {
        return find(String.valueOf(nid));
    }

    private static Response json(JSONArray list) throws JSONException {
        return newFixedLengthResponse(Response.Status.OK, "application/json", new JSONObject().put("Json", list).toString());
    }
}
