/*
 * Checks that the identity mapper hands back the very element given, even after remove, and is its
 * own inverse.
 */
package com.calnolio.binding.collection.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ElementMapperTest {

    @Test
    void identityGivesBackEachElement() {
        ElementMapper<String, String> id = ElementMapper.identity();
        // A fresh instance, so assertSame checks identity rather than an interned literal.
        String e = new String("e");
        assertSame(e, id.create(e));
        id.remove(e);
        assertSame(e, id.lookUp(e));
        assertSame(id, id.getInverse());
    }
}
