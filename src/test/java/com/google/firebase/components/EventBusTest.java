/*
 * Tests that EventBus holds events published before publishing is enabled, then hands each one to
 * every handler subscribed to its type, through the executor given at subscription or else the
 * bus's own. Both executors here run tasks at once on the calling thread, so delivery is complete
 * when publish or the flush returns. assertDelivered sorts the log before comparing, because the
 * order among handlers is not fixed, and then clears it for the next check.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.events.Event;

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
        EventBus bus = new EventBus(Runnable::run);
        Executor own = task -> {
            log.add("own executor");
            task.run();
        };
        bus.subscribe(String.class, event -> log.add("default"));
        bus.subscribe(String.class, own, event -> log.add("own"));
        bus.subscribe(Integer.class, event -> log.add("integer"));

        bus.publish(new Event<>(String.class));
        assertTrue(log.isEmpty());
        bus.enablePublishingAndFlushPending();
        // A second flush delivers nothing more, so each held event reaches a handler once, and the
        // Integer handler never runs.
        bus.enablePublishingAndFlushPending();
        assertDelivered(log, "default", "own", "own executor");

        bus.publish(new Event<>(String.class));
        assertDelivered(log, "default", "own", "own executor");
    }

    @Test
    public void nullArgumentsAreRefused() {
        EventBus bus = new EventBus(Runnable::run);
        assertThrows(NullPointerException.class, () -> bus.publish(null));
        assertThrows(NullPointerException.class, () -> bus.subscribe(null, event -> { }));
        assertThrows(NullPointerException.class, () -> bus.subscribe(String.class, null, event -> { }));
        assertThrows(NullPointerException.class, () -> bus.subscribe(String.class, Runnable::run, null));
    }

    private static void assertDelivered(List<String> log, String... expected) {
        List<String> delivered = new ArrayList<>(log);
        Collections.sort(delivered);
        assertEquals(Arrays.asList(expected), delivered);
        log.clear();
    }
}
