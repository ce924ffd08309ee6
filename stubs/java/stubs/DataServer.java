package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's data server, which can't be had here. It serves each registration code
 * that has a folder under its data folder (schema.json, user.json, location.json, item.json) and
 * computes every answer from the request and those files. It listens on 127.0.0.1 only.
 */
public class DataServer extends JsonServer {
    static final String API = "/idatacollector-lic/index.php/api/";
    static final String FILES = "/files/";
    static final int ROWS_PER_FILE = 3;

    private final File dataDir;
    /** What save_data_with_exist_qty was sent, per registration code. */
    public final Map<String, List<JsonElement>> saved = new HashMap<>();

    public DataServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
    }

    @Override
    JsonObject answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        if (path.startsWith(FILES)) {
            // /files/<registration>/item/<n>.json: the n-th slice of the item rows
            String[] parts = path.substring(FILES.length()).split("/");
            JsonArray rows = table(parts[0], parts[1]);
            int n = Integer.parseInt(parts[2].replace(".json", ""));
            return rows == null ? refusal("Unknown file") : success(slice(rows, n));
        }
        String registration = params.get("registration_id");
        if (registration == null || !new File(dataDir, registration).isDirectory()) {
            return refusal("Invalid registration code");
        }
        String call = path.startsWith(API) ? path.substring(API.length()) : path;
        switch (call) {
            case "Idata2/get_item_schema":
                return success(table(registration, "schema"));
            case "Idata2/get_table_data": {
                JsonArray rows = table(registration, params.get("table"));
                return rows == null ? refusal("Unknown table") : success(rows);
            }
            case "table_json": {
                JsonArray rows = table(registration, params.get("table"));
                if (rows == null) {
                    return refusal("Unknown table");
                }
                JsonArray files = new JsonArray();
                int per = rowsPerFile(rows.size());
                int count = Math.max(2, (rows.size() + per - 1) / per);
                for (int i = 1; i <= count; i++) {
                    JsonObject file = new JsonObject();
                    file.addProperty("url", url() + "files/" + registration + "/" + params.get("table") + "/" + i + ".json");
                    files.add(file);
                }
                return success(files);
            }
            case "Idata2/save_data_with_exist_qty": {
                String data = params.get("data");
                if (data == null) {
                    return refusal("No data");
                }
                synchronized (saved) {
                    saved.computeIfAbsent(registration, k -> new ArrayList<>()).add(JsonParser.parseString(data));
                }
                JsonObject ok = new JsonObject();
                ok.addProperty("status", "true");
                ok.addProperty("message", "Data saved");
                return ok;
            }
            default:
                return refusal("Unknown call " + call);
        }
    }

    /** The rows of one of a registration's tables, or null where it has no such table. */
    private JsonArray table(String registration, String table) throws IOException {
        File file = new File(new File(dataDir, registration), table + ".json");
        if (table == null || table.contains("/") || table.contains("\\") || !file.isFile()) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    private static JsonArray slice(JsonArray rows, int n) {
        int per = rowsPerFile(rows.size());
        JsonArray part = new JsonArray();
        for (int i = (n - 1) * per; i < Math.min(rows.size(), n * per); i++) {
            part.add(rows.get(i));
        }
        return part;
    }

    /** At most ROWS_PER_FILE rows a file, and fewer where that would make only one file. */
    private static int rowsPerFile(int rows) {
        return Math.max(1, Math.min(ROWS_PER_FILE, (rows + 1) / 2));
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static JsonObject success(JsonArray result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "true");
        answer.addProperty("message", "Success");
        answer.add("result", result);
        return answer;
    }
}
