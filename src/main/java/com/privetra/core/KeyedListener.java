/*
 * Delivers one RequestResult to every listener waiting under key in
 * PendingRequests.pendingReplies. The list is taken out of the map while holding
 * PendingRequests.LOCK, and the listeners then run in list order after the lock is released.
 */
package com.privetra.core;

import java.util.ArrayList;

public final class KeyedListener implements ValueListener {
   public final String key;

   public KeyedListener(String string) {
      this.key = string;
   }

   @Override
   public final void onValue(Object object) {
      RequestResult result = (RequestResult) object;
      ArrayList arrayList;
      synchronized(PendingRequests.LOCK) {
         KeyValueMap pending = PendingRequests.pendingReplies;
         arrayList = (ArrayList)pending.get(this.key);
         if (arrayList == null) {
            return;
         }

         // Once the entry is removed, a second result for the same key finds no list and is
         // dropped.
         pending.remove(this.key);
      }

      int i = 0;

      for(; i < arrayList.size(); ++i) {
         ValueListener listener = (ValueListener)arrayList.get(i);
         listener.onValue(result);
      }

   }
}
