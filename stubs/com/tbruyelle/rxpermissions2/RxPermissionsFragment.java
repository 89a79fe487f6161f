package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.os.Bundle;

import com.privetra.core.PermissionResult;

import io.reactivex.Observer;

import java.util.HashMap;

/**
 * Stand-in for RxPermissions' headless fragment. subjects maps each permission being asked to the
 * subject that waits for its answer; the answer to request 42 is handed to each waiting subject,
 * which then completes.
 */
public class RxPermissionsFragment extends Fragment {
    public final HashMap subjects = new HashMap();

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 42) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            Observer subject = (Observer) subjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = grantResults[i] == 0;
            subject.onNext(new PermissionResult(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
