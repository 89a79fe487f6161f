/*
 * Keeps a process-wide singleton that works with a background HandlerThread. getInstance creates
 * the instance once, then starts the worker thread, its handler and a DeviceInfo helper, and reads
 * whether the identifier service is supported. sendRequest posts a message with what 11, carrying
 * the request type and, for types 1 and 2, an app id. It then waits on the shared lock for up to
 * two seconds and keeps or drops resultId depending on the type. getInstance must run before
 * sendRequest, because workHandler is null until then.
 */
package com.privetra.core;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import org.repackage.com.vivo.identifier.IdentifierIdClient$1;
import org.repackage.com.vivo.identifier.IdentifierIdObserver;

public final class IdentifierManager {
   public static String cachedId;
   public static Context appContext;
   /**
    * helper and instance are volatile so the unsynchronized null checks in getInstance see fully
    * published objects.
    */
   public static volatile DeviceInfo helper;
   public static volatile IdentifierManager instance;
   public static boolean supported;
   public static final Object lock = new Object();
   public static IdentifierIdClient$1 workHandler;
   public static HandlerThread workThread;
   /**
    * Answer slot that sendRequest reads and clears under lock once its wait ends.
    */
   public static String resultId;
   public static IdentifierIdObserver observer;

   // Posts a request to the worker thread and waits up to two seconds for its answer.
   public static void sendRequest(int type, String appId) {
      Object monitor = lock;
      synchronized (monitor) {
         Message message = workHandler.obtainMessage();
         message.what = 11;
         Bundle bundle = new Bundle();
         bundle.putInt("type", type);
         if (type == 1 || type == 2) {
            bundle.putString("appid", appId);
         }
         message.setData(bundle);
         workHandler.sendMessage(message);
         long startTime = SystemClock.uptimeMillis();
         try {
            // wait releases lock while blocked, so another thread can take it and call notify; the
            // wait ends on notify or after 2000 ms.
            monitor.wait(2000L);
         } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag and leaves without touching resultId or cachedId.
            Thread.currentThread().interrupt();
            return;
         }
         // A wait that ends before 2000 ms counts as an answer, while a timeout leaves both ids
         // untouched; for example, a notify after 300 ms on a type-0 request copies resultId into
         // cachedId.
         if (SystemClock.uptimeMillis() - startTime < 2000L) {
            // Only type 0 keeps its answer; types 1, 2 and 4 clear resultId without storing it,
            // and any other type returns with resultId unchanged.
            if (type != 0) {
               if (type != 1) {
                  if (type != 2) {
                     if (type != 4) {
                        return;
                     }
                  } else if (resultId != null) {
                     resultId = null;
                  }
                  resultId = null;
               } else if (resultId != null) {
                  resultId = null;
               }
            } else {
               cachedId = resultId;
               resultId = null;
            }
         }
      }
   }

   public static IdentifierManager getInstance(Context context) {
      if (instance == null) {
         synchronized (IdentifierManager.class) {
            if (instance == null) {
               appContext = context.getApplicationContext();
               instance = new IdentifierManager();
            }
         }
      }

      // The helper setup is checked apart from the instance and checked again under the class
      // lock, so the worker thread starts once even when several callers race.
      if (helper == null) {
         synchronized (IdentifierManager.class) {
            if (helper != null) {
               return instance;
            }
            appContext = context.getApplicationContext();
            workThread = new HandlerThread("SqlWorkThread");
            workThread.start();
            workHandler = new IdentifierIdClient$1(workThread.getLooper(), 0);
            helper = new DeviceInfo((Object) appContext);
            checkSupported();
         }
      }

      return instance;
   }

   // Reads the system property telling whether the identifier service is available.
   public static void checkSupported() {
      String value;
      try {
         try {
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            value = (String) propertiesClass.getMethod("get", String.class, String.class)
                  .invoke(propertiesClass, "persist.sys.identifierid.supported", "unknown");
         } catch (Exception e) {
            e.printStackTrace();
            // A failed reflective lookup or call, for example on a runtime without that hidden
            // class, counts as unsupported.
            value = "0";
         }
      } catch (Throwable e) {
         value = "0";
      }
      // Only the exact value "1" counts as supported; the default "unknown" and the fallback "0"
      // both leave supported false.
      supported = "1".equals(value);
   }
}
