package imagecache;

/**
 * A cache of byte arrays by key.
 */
public interface ByteArrayCache {

    boolean put(String key, byte[] data);

    byte[] get(String key);
}
