/*
 * Bounded LRU map from string keys to string values, used by BasicsParams as its read cache.
 */
package app.params;

import android.util.LruCache;

//内存缓存
public class MemoryCache extends LruCache<String, String> {

    public MemoryCache() {
        // With sizeOf not overridden, each entry counts as one, so this cap is an entry count:
        // maximum heap in KiB divided by eight, for example 256 MiB gives 32768 entries.
        super((int) (Runtime.getRuntime().maxMemory() / 1024) / 8);
    }
}
