package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.a.a;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class EventBusTest {

    @Test
    public void heldEventsReachTheirTypesHandlersOnceAtTheFlushThenEventsGoStraight() {
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        o bus = new o(Runnable::run);
        Executor own = task -> {
            log.add("own executor");
            task.run();
        };
        bus.a(String.class, event -> log.add("default"));
        bus.a(String.class, own, event -> log.add("own"));
        bus.a(Integer.class, event -> log.add("integer"));

        bus.a(new a<>(String.class));
        assertTrue(log.isEmpty());
        bus.a();
        bus.a();
        assertDelivered(log, "default", "own", "own executor");

        bus.a(new a<>(String.class));
        assertDelivered(log, "default", "own", "own executor");
    }

    @Test
    public void nullArgumentsAreRefused() {
        o bus = new o(Runnable::run);
        assertThrows(NullPointerException.class, () -> bus.a((a<?>) null));
        assertThrows(NullPointerException.class, () -> bus.a(null, event -> { }));
        assertThrows(NullPointerException.class, () -> bus.a(String.class, null, event -> { }));
        assertThrows(NullPointerException.class, () -> bus.a(String.class, Runnable::run, null));
    }

    private static void assertDelivered(List<String> log, String... expected) {
        List<String> delivered = new ArrayList<>(log);
        Collections.sort(delivered);
        assertEquals(Arrays.asList(expected), delivered);
        log.clear();
    }
}
