/*
 * Checks the FactoryPools pools: an empty pool calls its factory once, and release marks the
 * object recycled through its StateVerifier. A later acquire hands back that same object with the
 * mark cleared. List pools empty a list when it is released.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * Minimal Poolable whose only job is to expose the StateVerifier that the pool flips on
     * release and acquire.
     */
    static class Item implements FactoryPools.Poolable {
        final StateVerifier verifier = StateVerifier.create();

        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void emptyPoolBuildsThenReleasedObjectIsFlaggedAndReused() {
        // A one-element array, so the factory lambda can count calls on a captured local.
        int[] made = {0};
        Pools.Pool<Item> pool = FactoryPools.createPool(1, () -> {
            made[0]++;
            return new Item();
        });

        Item item = pool.acquire();
        assertEquals(1, made[0]);
        item.verifier.throwIfRecycled();

        assertTrue(pool.release(item));
        // After release, the verifier reports the object as recycled, so any use of it throws
        // until it is acquired again.
        assertThrows(IllegalStateException.class, item.verifier::throwIfRecycled);

        // The pool's single slot is reused: the same instance comes back and the factory count
        // stays at 1.
        assertSame(item, pool.acquire());
        assertEquals(1, made[0]);
        item.verifier.throwIfRecycled();

        // List pools build an empty list and clear it on release.
        Pools.Pool<List<String>> lists = FactoryPools.createListPool(1);
        List<String> list = lists.acquire();
        list.add("x");
        lists.release(list);
        assertSame(list, lists.acquire());
        assertTrue(list.isEmpty());
    }
}
