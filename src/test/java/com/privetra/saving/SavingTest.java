/*
 * Checks that a Saving holding a photo area size and one watermark survives Java serialization.
 * The object is written to a byte array and read back, then compared by getSignature() and by the
 * watermark's position.
 */
package com.privetra.saving;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavingTest {
    @Test
    public void anEditWithItsPhotoAreaAndAWatermarkIsStoredAndReadBack() throws Exception {
        SavingSignatureX mark = new SavingSignatureX();
        mark.setPosition(new Point(7, 9));
        // Only the size and the one-watermark list are given; every other argument is null or
        // zero, so writing and reading must get through those nulls.
        Saving saving = new Saving(null, null, null, new SavingSize(new Rect(10, 20, 110, 220), 400, 300),
                null, Collections.singletonList(mark), null, 0, 0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(saving);
        Saving back = (Saving) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(saving.getSignature(), back.getSignature());
        // Reads the signaturex list straight from the copy, so the point must come back inside the
        // deserialized watermark itself.
        assertEquals(new Point(7, 9), back.signaturex.get(0).getPosition());
    }
}
