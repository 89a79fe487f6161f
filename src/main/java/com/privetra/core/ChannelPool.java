/*
 * Finds a pooled connection in a group that can take one more allocation for an address. It
 * registers the allocator on that connection and returns it, or returns null. Connections are
 * tried in iteration order, and the first that passes all checks wins.
 */
package com.privetra.core;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.logging.Logger;

public final class ChannelPool {
   public static ChannelPool instance;

   public static final Logger LOG = Logger.getLogger(OkHttpClient.class.getName());

   public static PoolEntry acquire(ConnectionGroup connectionGroup, Address address, ConnectionAllocator allocator) {
      PoolEntry connection = null;
      Iterator iterator = connectionGroup.connections.iterator();
      while (iterator.hasNext()) {
         PoolEntry next = (PoolEntry) iterator.next();
         ResourceHolder poolInterface;
         // Connections without a `resourceHolder` keep this default and accept only one
         // allocation.
         int streamsPerConnection = 1;
         if (next.resourceHolder != null) {
            poolInterface = next.resourceHolder;
            synchronized (poolInterface) {
               int limit;
               PoolSettings settings = poolInterface.settings;
               // When bit 16 is set, the settings' fifth value caps allocations; otherwise there
               // is no cap.
               if ((settings.flags & 16) != 0) {
                  limit = settings.values[4];
               } else {
                  limit = Integer.MAX_VALUE;
               }
               streamsPerConnection = limit;
            }
         }
         // All three must hold: room under the cap, the same address as the connection's route,
         // and `noNewStreams` unset.
         if (next.allocations.size() < streamsPerConnection && address.equals(next.route.address) && !next.noNewStreams) {
            // Throws `NullPointerException` here for a null allocator, before anything is added to
            // the connection.
            allocator.getClass();
            next.allocations.add(new WeakReference(allocator));
            return next;
         }
      }
      // Still null when no connection qualified.
      return connection;
   }
}
