/*
 * Tests that Lazy calls its function with the given container only on the first get and returns
 * the kept value afterwards. A null result is kept too, so the same value comes back on every
 * call.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LazyProviderTest {

    @Test
    public void computesFromTheContainerOnceAndKeepsTheValueEvenNull() {
        ComponentContainer container = new ComponentContainer() { };
        int[] computed = {0};
        Lazy<Object> none = new Lazy<>(from -> {
            assertSame(container, from);
            computed[0]++;
            return null;
        }, container);
        assertNull(none.get());
        assertNull(none.get());
        assertEquals(1, computed[0]);

        Lazy<Object> value = new Lazy<>(from -> new Object(), container);
        assertSame(value.get(), value.get());
    }
}
