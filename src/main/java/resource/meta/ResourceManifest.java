/*
 * Models a resource manifest with a name, version, main entry, a list of resource entries and an
 * optional archive, and converts it between JSON text and objects. parse wraps fromJson and turns
 * any exception into null. fromJson reads the fields leniently with opt getters and returns the
 * object only if isValid passes. toJson writes back the same key names, so its output can be read
 * again by parse. The nested ResourceEntry and ResourceArchive hold a url and md5 each, plus a
 * level for an entry and a list of key and value pairs for the archive.
 */
package resource.meta;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceManifest {

    public String name;
    public String version;
    public String main;
    public ResourceArchive archive;
    public List<ResourceEntry> resources;

    /**
     * Returns null if the JSON is malformed or the manifest lacks a name, version or main entry.
     */
    public static ResourceManifest parse(String resourceJson) {

        // Null input returns null without building a JSONObject.
        if (resourceJson == null) {
            return null;
        }

        ResourceManifest resource;

        // Any exception, whether from malformed text or from reading the entries, yields null
        // instead of propagating.
        try {
            resource = fromJson(new JSONObject(resourceJson));
        } catch (Exception e) {
            return null;
        }

        return resource;
    }


    /**
     * Missing string keys read as empty strings, so a manifest without a name, version or main
     * fails isValid at the end and null is returned.
     */
    public static ResourceManifest fromJson(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }

        ResourceManifest resource = new ResourceManifest();
        resource.setName(jsonObject.optString("name"));
        resource.setVersion(jsonObject.optString("version"));
        resource.setMain(jsonObject.optString("main"));

        // An absent resources key, or a value that is not an array, leaves the entry list empty
        // rather than null.
        JSONArray optJSONArray = jsonObject.optJSONArray("resources");
        List<ResourceEntry> entries = new ArrayList<>();

        if (optJSONArray != null && optJSONArray.length() > 0) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject resourcesJSON = optJSONArray.optJSONObject(i);
                ResourceEntry entry = new ResourceEntry();
                entry.setUrl(resourcesJSON.optString("url"));
                entry.setMd5(resourcesJSON.optString("md5"));
                // A missing level reads as 0.
                entry.setLevel(resourcesJSON.optInt("level"));
                entries.add(entry);
            }
        }

        resource.setResources(entries);

        // The archive is optional; if the key holds something other than an object, no archive is
        // set.
        if (jsonObject.has("resources_archive")) {
            JSONObject jsonArchive = jsonObject.optJSONObject("resources_archive");
            if (jsonArchive != null) {
                ResourceArchive archive = new ResourceArchive();
                archive.setUrl(jsonArchive.optString("url"));
                archive.setMd5(jsonArchive.optString("md5"));
                // Each key in the map object becomes one pair, in the order the keys iterate.
                // Without a map, the archive's map stays null.
                JSONObject jsonMapObject = jsonArchive.optJSONObject("map");
                if (jsonMapObject != null) {
                    Iterator<String> iterator = jsonMapObject.keys();
                    List<Pair<String, String>> map = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonMapObject.optString(key);
                        map.add(new Pair<>(key, value));
                    }
                    archive.setMap(map);
                }
                resource.setArchive(archive);
            }
        }

        return resource.isValid() ? resource : null;
    }

    public String getMain() {
        return main;
    }

    /**
     * Null is replaced with an empty list, so the field is never null after this call.
     */
    public void setResources(List<ResourceEntry> resources) {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        this.resources = resources;
    }

    public void setArchive(ResourceArchive archive) {
        this.archive = archive;
    }

    public String getName() {
        return name;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public ResourceArchive getArchive() {
        return archive;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The list is created lazily, so callers always receive a non-null, modifiable list.
     */
    public List<ResourceEntry> getResources() {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        return resources;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so either value in any of the
     * three fields makes the manifest invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(getMain())
                && !TextUtils.isEmpty(getVersion())
                && !TextUtils.isEmpty(getName());
    }

    /**
     * Returns null for an invalid manifest or after any throwable; otherwise returns the full JSON
     * text.
     */
    public String toJson() {
        try {
            if (isValid()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("name", getName());
                jsonObject.putOpt("version", getVersion());
                jsonObject.putOpt("main", getMain());
                JSONArray resourcesJSONArray = new JSONArray();
                if (getResources() != null) {
                    for (ResourceEntry entry : getResources()) {
                        JSONObject resourceJsonObject = new JSONObject();
                        resourceJsonObject.putOpt("url", entry.getUrl());
                        resourceJsonObject.putOpt("md5", entry.getMd5());
                        resourceJsonObject.putOpt("level", entry.getLevel());
                        resourcesJSONArray.put(resourceJsonObject);
                    }
                }
                jsonObject.putOpt("resources", resourcesJSONArray);

                ResourceArchive archive = getArchive();

                if (archive != null) {
                    JSONObject jsonArchiveObject = new JSONObject();

                    jsonArchiveObject.put("url", ResourceArchive.urlOf(archive));
                    jsonArchiveObject.put("md5", ResourceArchive.md5Of(archive));

                    JSONObject jsonMapObject = new JSONObject();
                    List<Pair<String, String>> map = archive.getMap();
                    // A null map still writes an empty map object, so every written archive has a
                    // map key.
                    if (map != null) {
                        for (Pair<String, String> pair : map) {
                            jsonMapObject.put(pair.first, pair.second);
                        }
                    }
                    jsonArchiveObject.put("map", jsonMapObject);
                    jsonObject.putOpt("resources_archive", jsonArchiveObject);
                }
                return jsonObject.toString();
            }
        } catch (Throwable t) {
            return null;
        }
        return null;
    }

    /**
     * One downloadable resource, with its url, its md5 and an integer level read from the
     * manifest.
     */
    public static class ResourceEntry {
        public String url;
        public String md5;
        public int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getMd5() {
            return md5;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Entries match by url alone, so a null url matches no entry. Any object that is not an
         * entry falls back to identity and never matches.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ResourceEntry) {
                return url != null && url.equals(((ResourceEntry) obj).getUrl());
            }
            return super.equals(obj);
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The optional archive, with its url, its md5 and the list of key and value pairs read from
     * its map object.
     */
    public static class ResourceArchive {
        public String url;
        public String md5;
        public List<Pair<String, String>> map;

        /**
         * Reads the field directly, so passing a null archive throws a NullPointerException.
         */
        public static String urlOf(ResourceArchive archive) {
            return archive.url;
        }

        public static String md5Of(ResourceArchive archive) {
            return archive.md5;
        }

        public List<Pair<String, String>> getMap() {
            return map;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setMap(List<Pair<String, String>> map) {
            this.map = map;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
