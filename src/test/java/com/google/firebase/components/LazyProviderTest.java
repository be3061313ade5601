package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LazyProviderTest {

    @Test
    public void computesFromTheContainerOnceAndKeepsTheValueEvenNull() {
        b container = new b() { };
        int[] computed = {0};
        q<Object> none = new q<>(from -> {
            assertSame(container, from);
            computed[0]++;
            return null;
        }, container);
        assertNull(none.a());
        assertNull(none.a());
        assertEquals(1, computed[0]);

        q<Object> value = new q<>(from -> new Object(), container);
        assertSame(value.a(), value.a());
    }
}
