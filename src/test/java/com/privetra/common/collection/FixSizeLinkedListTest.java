/*
 * Checks that FixSizeLinkedList keeps at most its capacity, trimming from the end opposite to
 * where an element is added, and that keepBack hands over the excess after a shrink.
 */
package com.privetra.common.collection;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until QInputApplication is built
public class FixSizeLinkedListTest {

    @Test
    public void keepsTheNewestUpToItsCapacityAndTrimsAfterShrinking() {
        // Five adds at capacity 3 drop "1" and "2" from the front.
        FixSizeLinkedList<String> list = new FixSizeLinkedList<>(3);
        for (String s : new String[]{"1", "2", "3", "4", "5"}) {
            list.add(s);
        }
        assertEquals(Arrays.asList("3", "4", "5"), list);

        // Adding at the front of a full list drops the back element, "5".
        list.addFirst("2");
        assertEquals(Arrays.asList("2", "3", "4"), list);

        // Shrinking alone removes nothing. keepBack then removes and returns the front elements
        // beyond the new capacity, here "2" and "3", and leaves the newest, "4".
        list.setCapacity(1);
        assertEquals(Arrays.asList("2", "3"), list.keepBack());
        assertEquals(Arrays.asList("4"), list);
    }
}
