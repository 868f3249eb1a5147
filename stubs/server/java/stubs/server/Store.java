// Stand-in for the cooperative's REST server, used by the tests and the start command: its in-memory data.
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON objects (Moshi's Map/List form) by collection name and id, single objects by name, and files
 * by path. Every write stamps the item with the store's clock, and a removal leaves a tombstone, so
 * a sync can report what changed and what was deleted since a timestamp.
 */
public final class Store {
    static final Moshi MOSHI = new Moshi.Builder().build();
    static final JsonAdapter<Object> JSON = MOSHI.adapter(Object.class);

    private final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> modified = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> deleted = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> singles = new LinkedHashMap<>();
    private final Map<String, Long> singleModified = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private long clock;

    /** A downloadable file: its bytes, MIME type and the name it is saved under. */
    public static final class StoredFile {
        public final byte[] bytes;
        public final String mimeType;
        public final String filename;

        public StoredFile(byte[] bytes, String mimeType, String filename) {
            this.bytes = bytes;
            this.mimeType = mimeType;
            this.filename = filename;
        }
    }

    /** Reads the seed: {"collections": {name: [objects with "id"]}, "singles": {name: object}}. */
    @SuppressWarnings("unchecked")
    static Store seeded(InputStream seed) throws IOException {
        Store store = new Store();
        Map<String, Object> root = (Map<String, Object>) normalize(JSON.fromJson(new String(seed.readAllBytes(), StandardCharsets.UTF_8)));
        Map<String, List<Map<String, Object>>> seededCollections = (Map<String, List<Map<String, Object>>>) root.get("collections");
        for (Map.Entry<String, List<Map<String, Object>>> entry : seededCollections.entrySet()) {
            for (Map<String, Object> item : entry.getValue()) store.put(entry.getKey(), item);
        }
        Map<String, Map<String, Object>> seededSingles = (Map<String, Map<String, Object>>) root.get("singles");
        for (Map.Entry<String, Map<String, Object>> entry : seededSingles.entrySet()) store.putSingle(entry.getKey(), entry.getValue());
        return store;
    }

    /** Moshi reads every number as a Double; whole numbers become Long so they are written back as such. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value instanceof Double) {
            double d = (Double) value;
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : value;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) list.add(normalize(item));
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) map.put(entry.getKey(), normalize(entry.getValue()));
            return map;
        }
        return value;
    }

    private long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    /** The time of the last write; a sync answered now reports it as its timestamp. */
    public synchronized long now() {
        return clock;
    }

    /** Adds or replaces the item under its "id" (a copy is kept). */
    public synchronized void put(String collection, Map<String, Object> item) {
        String id = String.valueOf(item.get("id"));
        collections.computeIfAbsent(collection, c -> new LinkedHashMap<>()).put(id, new LinkedHashMap<>(item));
        modified.computeIfAbsent(collection, c -> new LinkedHashMap<>()).put(id, tick());
        Map<String, Long> tombstones = deleted.get(collection);
        if (tombstones != null) tombstones.remove(id);
    }

    /** A copy of the item, or null. */
    public synchronized Map<String, Object> get(String collection, String id) {
        Map<String, Object> item = collections.getOrDefault(collection, Map.of()).get(id);
        return item == null ? null : new LinkedHashMap<>(item);
    }

    /** Copies of all items, in insertion order. */
    public synchronized List<Map<String, Object>> all(String collection) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> item : collections.getOrDefault(collection, Map.of()).values()) result.add(new LinkedHashMap<>(item));
        return result;
    }

    public synchronized boolean remove(String collection, String id) {
        Map<String, Object> removed = collections.getOrDefault(collection, new LinkedHashMap<>()).remove(id);
        if (removed == null) return false;
        modified.get(collection).remove(id);
        deleted.computeIfAbsent(collection, c -> new LinkedHashMap<>()).put(id, tick());
        return true;
    }

    /** Items written after since (all of them when since is null). */
    public synchronized List<Map<String, Object>> changedSince(String collection, Long since) {
        List<Map<String, Object>> result = new ArrayList<>();
        Map<String, Long> times = modified.getOrDefault(collection, Map.of());
        for (Map.Entry<String, Map<String, Object>> entry : collections.getOrDefault(collection, Map.of()).entrySet()) {
            if (since == null || times.get(entry.getKey()) > since) result.add(new LinkedHashMap<>(entry.getValue()));
        }
        return result;
    }

    /** Ids removed after since (none when since is null: a full answer holds only what exists). */
    public synchronized List<String> deletedSince(String collection, Long since) {
        List<String> result = new ArrayList<>();
        if (since == null) return result;
        for (Map.Entry<String, Long> entry : deleted.getOrDefault(collection, Map.of()).entrySet()) {
            if (entry.getValue() > since) result.add(entry.getKey());
        }
        return result;
    }

    public synchronized void putSingle(String name, Map<String, Object> value) {
        singles.put(name, new LinkedHashMap<>(value));
        singleModified.put(name, tick());
    }

    /** A copy of the single object, or null. */
    public synchronized Map<String, Object> single(String name) {
        Map<String, Object> value = singles.get(name);
        return value == null ? null : new LinkedHashMap<>(value);
    }

    public synchronized boolean singleChangedSince(String name, Long since) {
        return singles.containsKey(name) && (since == null || singleModified.get(name) > since);
    }

    public synchronized void putFile(String path, StoredFile file) {
        files.put(path, file);
    }

    public synchronized StoredFile file(String path) {
        return files.get(path);
    }
}
