/*
 * Checks that freshly built ContainerA and ContainerB answer alike: every query reports them
 * empty, and both toArray forms return empty arrays. One clear counts as one modification, and
 * add, minus and fire return 2, 0 and "hold".
 */
package com.teldedor.sxszocg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ContainerTest {
    @Test
    void newContainersAnswerTheirPublicCalls() {
        ContainerA a = new ContainerA();
        assertEquals(0, a.size());
        assertTrue(a.isEmpty());
        assertFalse(a.contains("x"));
        assertArrayEquals(new Object[0], a.toArray());
        assertArrayEquals(new String[0], a.toArray(new String[0]));
        a.clear();
        // modCount is 1 after clearing an empty container, so clear counts a change even when
        // nothing was removed.
        assertEquals(1, a.modCount);
        assertEquals(2, a.add());
        assertEquals(0, a.minus());
        assertEquals("hold", a.fire());

        ContainerB b = new ContainerB();
        assertEquals(0, b.size());
        assertTrue(b.isEmpty());
        assertFalse(b.contains("x"));
        assertArrayEquals(new Object[0], b.toArray());
        assertArrayEquals(new String[0], b.toArray(new String[0]));
        b.clear();
        assertEquals(1, b.modCount);
        assertEquals(2, b.add());
        assertEquals(0, b.minus());
        assertEquals("hold", b.fire());
    }
}
