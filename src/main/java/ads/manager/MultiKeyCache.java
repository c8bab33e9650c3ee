/*
 * Caches values keyed by a model plus a width and height, using Glide's LruCache with pooled key
 * objects. A lookup borrows a key from a static pool, queries the cache and returns the key to the
 * pool at once. An insertion hands its key to the cache, which returns it to the pool when the
 * entry is evicted.
 */
package ads.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.util.Queue;

public class MultiKeyCache<A, B> {
    public final LruCache<ModelKey<A>, B> cache;

    @VisibleForTesting
    public static final class ModelKey<A> {
        /**
         * One queue is shared by every ModelKey type and every cache; each poll and offer
         * synchronizes on the queue itself so concurrent obtain and recycle calls do not corrupt
         * it.
         */
        public static final Queue<ModelKey<?>> pool = Util.createQueue(0);
        public int height;
        public A model;
        public int width;

        public static <A> ModelKey<A> obtain(A model, int width, int height) {
            ModelKey<A> modelKey;
            synchronized (pool) {
                modelKey = (ModelKey) pool.poll();
            }
            if (modelKey == null) {
                modelKey = new ModelKey<>();
            }
            modelKey.init(model, width, height);
            return modelKey;
        }

        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            synchronized (pool) {
                pool.offer(this);
            }
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (!(obj instanceof ModelKey)) {
                return false;
            }
            ModelKey modelKey = (ModelKey) obj;
            if (this.width == modelKey.width && this.height == modelKey.height && this.model.equals(modelKey.model)) {
                equal = true;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            // Mixes height, then width, then the model hash with factor 31: height 2, width 3 and
            // model hash 5 give (2*31+3)*31+5 = 2020.
            return (((this.height * 31) + this.width) * 31) + this.model.hashCode();
        }
    }

    public MultiKeyCache(long maxSize) {
        this.cache = new LruCache<ModelKey<A>, B>(maxSize) {
            @Override
            public void onItemEvicted(@NonNull ModelKey<A> modelKey, @Nullable B value) {
                modelKey.recycle();
            }
        };
    }

    @Nullable
    public B get(A model, int width, int height) {
        ModelKey<A> key = ModelKey.obtain(model, width, height);
        B result = this.cache.get(key);
        // get does not store the lookup key, so the key can go back to the pool right after the
        // query.
        key.recycle();
        return result;
    }

    public void put(A model, int width, int height, B value) {
        this.cache.put(ModelKey.obtain(model, width, height), value);
    }
}
