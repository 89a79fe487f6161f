/*
 * Finds the headless RxPermissionsFragment tagged "RxPermissions" on the Activity's framework
 * FragmentManager, adding a new one if none is found, and keeps it in fragment.
 */
package com.privetra.core;

import android.app.Activity;
import android.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

public final class RxPermissionsHelper {
    public final RxPermissionsFragment fragment;

    public RxPermissionsHelper(Activity activity) {
        RxPermissionsFragment rxPermissionsFragment = (RxPermissionsFragment)activity.getFragmentManager().findFragmentByTag("RxPermissions");
        boolean isNewInstance = rxPermissionsFragment == null;
        if (isNewInstance) {
            rxPermissionsFragment = new RxPermissionsFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // commitAllowingStateLoss lets the add proceed even after state has been saved, and
            // executePendingTransactions runs it right away. A helper created immediately
            // afterwards therefore finds this fragment by tag instead of adding a second one.
            fragmentManager.beginTransaction().add(rxPermissionsFragment, "RxPermissions").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        this.fragment = rxPermissionsFragment;
    }
    public static final Object lock = new Object();


}
