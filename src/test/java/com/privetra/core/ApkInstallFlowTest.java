/*
 * Runs ApkInstallFlow from the input entry screen with a single storage permission request and
 * answers it by hand. startAnswered subscribes the flow, checks that nothing has started while the
 * answer is pending, delivers the answer through the helper's fragment, and idles the main looper
 * so the result is handled. A grant must start InputService. A denial must start nothing and show
 * the toast.
 */
package com.privetra.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import com.privetra.qinput.app.InputEntryActivity;
import com.privetra.qinput.app.InputService;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableFromListOrCreate;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallFlowTest {

    /** The entry's start below API 29: the storage request, answered as the person chooses. */
    private static void startAnswered(InputEntryActivity entry, int answer) {
        // Below API 29 only the write-storage permission is asked for.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        RxPermissionsHelper helper = new RxPermissionsHelper(entry);
        // Kind 0 wraps the flow. EntryCallback receives its result, and Payload's shared consumers
        // take error, completion and subscription.
        new ObservableFromListOrCreate(0, new ApkInstallFlow(helper, storage, new ArrayList<>(), entry)).subscribe(
                new LambdaObserver(new EntryCallback(entry), Payload.onErrorConsumer, Payload.onCompleteAction,
                        Payload.onSubscribeConsumer));
        // Nothing may start until the permission answer arrives.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The fragment gets the answer as the system would deliver it: one result for the one
        // permission.
        helper.fragment.onRequestPermissionsResult(42, storage, new int[]{answer});
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aGrantStartsTheKeypadAndADenialSaysWhy() {
        Application app = RuntimeEnvironment.getApplication();
        InputEntryActivity entry = Robolectric.buildActivity(InputEntryActivity.class).setup().get();
        startAnswered(entry, PackageManager.PERMISSION_GRANTED);
        // getNextStartedService consumes the queued service, so the null after the denial shows
        // the denial started nothing new.
        assertEquals(InputService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        startAnswered(entry, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("没有保存权限", ShadowToast.getTextOfLatestToast());
    }
}
