/*
 * Part of the backend stand-in (see StandInServer): the in-memory data. The tables start as the seed files
 * give them (seed/*.json, one per family of endpoints: what the app only reads, such as banners, regions
 * and doctors) and the endpoints add what the app writes (users, readings, contracts, ...). reset() goes
 * back to the seed.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Store {
    private final File seedDir;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private long lastId;

    Store(File seedDir) {
        this.seedDir = seedDir;
        reset();
    }

    public synchronized void reset() {
        tables.clear();
        files.clear();
        lastId = 2000;
        File[] seeds = seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(seeds);
        for (File seedFile : seeds) {
            try {
                JSONObject seed = new JSONObject(Files.readString(seedFile.toPath()));
                for (Iterator<String> names = seed.keys(); names.hasNext(); ) {
                    String name = names.next();
                    JSONArray rows = seed.getJSONArray(name);
                    for (int i = 0; i < rows.length(); i++) {
                        table(name).add(rows.getJSONObject(i));
                    }
                }
            } catch (IOException | org.json.JSONException e) {
                throw new IllegalStateException("seed file " + seedFile, e);
            }
        }
    }

    /** The rows of a table, in insertion order; a table nobody has filled yet is empty. */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field has the given value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.optString(field, null))) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose field has the given value (compared as text), in insertion order. */
    public synchronized List<JSONObject> rows(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.optString(field, null))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Ids for new rows: increasing, numeric and below 2^31 (the app reads some with Integer.valueOf). */
    public synchronized long nextId() {
        return ++lastId;
    }

    public synchronized void putFile(String name, byte[] data) {
        files.put(name, data);
    }
}
