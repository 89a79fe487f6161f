package com.privetra.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import okhttp3.internal.http.RouteException;

/**
 * Obtains and releases a pooled connection for one Address on behalf of a single exchange.
 * findConnection first reuses the attached connection, then tries one acquired from the pool.
 * Failing both, it picks a route, registers a new PoolEntry in the pool and connects it, retrying
 * some TLS failures. findHealthyConnection wraps that with liveness checks. streamFinished and
 * streamFailed both end in releaseConnection, which detaches the connection and either leaves it
 * idle in the pool or closes it. connection, route, stream and released are guarded by the pool's
 * monitor.
 */
public final class ConnectionAllocator {
	public final ConnectionGroup pool;
    public final Address address;
    public final RouteSelector routeSelector;
    public PoolEntry connection;
    public boolean released;
    public Route route;
    public HttpTransport stream;

    @SuppressWarnings("WeakerAccess")
    public ConnectionAllocator(ConnectionGroup connectionGroup, Address address) {
        this.pool = connectionGroup;
        this.address = address;

		ChannelPool.instance.getClass();
        this.routeSelector = new RouteSelector(address, connectionGroup.routeDatabase);
    }

    /**
     * Only a connection that has never completed a stream blames its route. The failure goes to
     * the route selector, and route is cleared so the next findConnection asks for another route.
     * The connection is then barred from new streams and released.
     */
    public void streamFailed(IOException e) {
        synchronized (pool) {
            if (connection != null && connection.successCount == 0) {
                if (route != null && e != null) {
                    routeSelector.connectFailed(route, e);
                }
                route = null;
            }
        }
        releaseConnection(true, false, true);
    }

    /**
     * Precondition: this allocator is not released and has no open stream; otherwise
     * IllegalStateException is thrown.
     */
    public PoolEntry findConnection(int connectTimeout, int readTimeout, int writeTimeout, 
												boolean connectionRetryEnabled) {
        try {
            Route selectedRoute;
            synchronized (pool) {
                if (released) {
                    throw new IllegalStateException("released");
                }
                if (stream != null) {
                    throw new IllegalStateException("stream != null");
                }

                PoolEntry allocatedConnection = connection;
                // An attached connection that still takes new streams is returned without touching
                // the pool.
                if (allocatedConnection != null && !allocatedConnection.noNewStreams) {
                    return allocatedConnection;
                }

				ChannelPool.instance.getClass();
                PoolEntry pooledConnection = ChannelPool.acquire(pool, address, this);
                if (pooledConnection != null) {
                    this.connection = pooledConnection;
                    return pooledConnection;
                }

                selectedRoute = route;
            }

            // The route is picked without holding the pool lock; only the assignment is
            // synchronized.
            if (selectedRoute == null) {
                selectedRoute = routeSelector.next();
                synchronized (pool) {
                    route = selectedRoute;
                }
            }

            PoolEntry newConnection = new PoolEntry(selectedRoute);
            // release later searches for this weak reference and removes it.
            newConnection.allocations.add(new WeakReference<>(this));

            synchronized (pool) {
				ChannelPool.instance.getClass();
                // Starts the pool's cleanup task on the shared executor only if it is not already
                // running.
                if (!pool.cleanupRunning) {
                    pool.cleanupRunning = true;
                    ConnectionGroup.executor.execute(pool.cleanupRunnable);
                }
                pool.connections.add(newConnection);
                this.connection = newConnection;
            }

            List connectionSpecs = address.connectionSpecs;
            if (newConnection.protocol != null) {
                throw new IllegalStateException("already connected");
            }
            ConnectionSpecSelector specSelector = new ConnectionSpecSelector(connectionSpecs);
            Route connectionRoute = newConnection.route;
            Proxy proxy = connectionRoute.proxy;
            Address routeAddress = connectionRoute.address;
            // No SSL socket factory means a plaintext route, which is refused unless the spec list
            // allows CLEARTEXT.
            if (routeAddress.sslSocketFactory == null && !connectionSpecs.contains(okhttp3.ConnectionSpec.CLEARTEXT)) {
                throw new RouteException(new UnknownServiceException(
                        "CLEARTEXT communication not supported: " + connectionSpecs));
            }

            RouteException routeException = null;
            // The loop ends only when connectSocket leaves a protocol set, or by throwing.
            while (newConnection.protocol == null) {
                try {
                    // Proxies other than DIRECT and HTTP get a Socket built on the proxy; direct
                    // and HTTP routes use the address's socket factory.
                    newConnection.rawSocket = proxy.type() != Proxy.Type.DIRECT && proxy.type() != Proxy.Type.HTTP
                            ? new Socket(proxy)
                            : routeAddress.socketFactory.createSocket();
                    newConnection.connectSocket(connectTimeout, readTimeout, writeTimeout, specSelector);
                } catch (IOException e) {
                    // Per-attempt state is cleared so a retry starts from an unconnected entry.
                    // The first failure becomes the RouteException, and later failures are added
                    // to it.
                    HttpUtil.closeQuietly(newConnection.socket);
                    HttpUtil.closeQuietly(newConnection.rawSocket);
                    newConnection.socket = null;
                    newConnection.rawSocket = null;
                    newConnection.source = null;
                    newConnection.sink = null;
                    newConnection.handshake = null;
                    newConnection.protocol = null;
                    if (routeException == null) {
                        routeException = new RouteException(e);
                    } else {
                        routeException.addConnectException(e);
                    }
                    if (connectionRetryEnabled) {
                        specSelector.isFallback = true;
                        // only TLS failures that another connection spec may avoid are retried
                        boolean canRetry;
                        // For example, an SSLHandshakeException caused by a CertificateException,
                        // an SSLPeerUnverifiedException or a plain IOException ends the loop. An
                        // SSLProtocolException is retried when a fallback spec is possible.
                        if (specSelector.isFallbackPossible && !(e instanceof ProtocolException)
                                && !(e instanceof InterruptedIOException)) {
                            boolean handshakeFailure = e instanceof SSLHandshakeException;
                            canRetry = (!handshakeFailure || !(e.getCause() instanceof CertificateException))
                                    && !(e instanceof SSLPeerUnverifiedException)
                                    && (handshakeFailure || e instanceof SSLProtocolException);
                        } else {
                            canRetry = false;
                        }
                        if (canRetry) {
                            continue;
                        }
                    }
                    throw routeException;
                }
            }

			ChannelPool.instance.getClass();
            // connectSocket succeeded, so the route is recorded as connected in the pool's route
            // database.
            pool.routeDatabase.connected(newConnection.route);
            return newConnection;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each flag applies one change under the lock: streamFinished clears stream, release marks
     * this allocator released, and noNewStreams marks the connection. The connection is detached
     * only when no stream is open and either this allocator is released or the connection takes no
     * new streams. So after streamFinished(false, s) a reusable connection stays attached.
     */
    public void releaseConnection(boolean noNewStreams, boolean release, boolean streamFinished) {
        PoolEntry toClose = null;
        synchronized (pool) {
            if (streamFinished) stream = null;
            if (release) released = true;
            if (connection != null) {
                if (noNewStreams) connection.noNewStreams = true;
                if (stream == null && (released || connection.noNewStreams)) {
                    release(connection);
                    // When this was the last allocation, the connection becomes idle and its
                    // timestamp is set.
                    if (connection.allocations.isEmpty()) {
                        connection.idleAtNanos = System.nanoTime();
						ChannelPool.instance.getClass();
                        // an idle connection stays pooled unless it takes no new streams or pooling is off
                        if (!connection.noNewStreams && pool.maxIdleConnections != 0) {
                            // Wakes any thread waiting on the pool's monitor.
                            pool.notifyAll();
                        } else {
                            pool.connections.remove(connection);
                            toClose = connection;
                        }
                    }
                    connection = null;
                }
            }
        }
        if (toClose != null) {
            // The socket is closed only after the lock is released.
            HttpUtil.closeQuietly(toClose.socket);
        }
    }

    /**
     * Removes the first weak reference pointing to this allocator. If none is found it throws
     * IllegalStateException, so a second release of the same connection fails.
     */
    private void release(PoolEntry connection) {
        for (int i = 0, size = connection.allocations.size(); i < size; i++) {
            Reference<ConnectionAllocator> reference = (Reference)connection.allocations.get(i);
            if (reference.get() == this) {
                connection.allocations.remove(i);
                return;
            }
        }
        throw new IllegalStateException();
    }

    public PoolEntry findHealthyConnection(int connectTimeout, int readTimeout, int writeTimeout, 
												boolean connectionRetryEnabled, boolean doExtensiveHealthChecks) {
        while (true) {
            PoolEntry poolEntry = findConnection(connectTimeout, readTimeout, writeTimeout, connectionRetryEnabled);

            synchronized (pool) {
                // A connection that has never completed a stream, including a fresh one, skips the
                // checks.
                if (poolEntry.successCount == 0) {
                    return poolEntry;
                }
            }

			boolean isHealthy;
			
            if (poolEntry.socket.isClosed() || poolEntry.socket.isInputShutdown() || poolEntry.socket.isOutputShutdown()) {
				isHealthy = false;
            } else {
				// Only non-HTTP/2 connections under extensive checks get a read probe. The read
				// timeout drops to 1 ms; a timeout counts as healthy because the peer neither sent
				// data nor closed, while exhausted() returning true counts as unhealthy. The old
				// timeout is restored in finally.
				if (poolEntry.http2Connection == null && doExtensiveHealthChecks) {
					try {
						int readTimeoutMillis = poolEntry.socket.getSoTimeout();
						try {
							poolEntry.socket.setSoTimeout(1);
							isHealthy = !poolEntry.source.exhausted();
						} finally {
							poolEntry.socket.setSoTimeout(readTimeoutMillis);
						}
					} catch (SocketTimeoutException ignored) {
						isHealthy = true;
					} catch (IOException e) {
						isHealthy = false;
					}
				} else {
					isHealthy = true;
				}
			}

            if (isHealthy) {
                return poolEntry;
            }

            // streamFailed marks this connection for no new streams and detaches it, so the next
            // pass does not return it again.
            streamFailed(new IOException());
        }
    }

    public void streamFinished(boolean noNewStreams, HttpTransport stream) {
        synchronized (pool) {
            // The stream passed in must be the one currently held. A success (noNewStreams false)
            // increments successCount, which later subjects this connection to the health checks.
            if (stream == null || stream != this.stream) {
                throw new IllegalStateException("expected " + this.stream + " but was " + stream);
            }
            if (!noNewStreams) {
                connection.successCount++;
            }
        }
		
        releaseConnection(noNewStreams, false, true);
    }

    @Override
    public String toString() {
        return address.toString();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
