/*
 * Process-wide FIFO of CacheEntry objects waiting to be sent, backed by an unbounded, thread-safe
 * LinkedBlockingQueue. CacheSender fills it, peeks the head, and dequeues only after a send gets a
 * response.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import java.util.concurrent.LinkedBlockingQueue;

class RequestQueue {

    private static RequestQueue instance = null;

    private final LinkedBlockingQueue queue = new LinkedBlockingQueue();

    private RequestQueue() {

    }

    static RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    /**
     * A null entry makes offer throw; the exception is caught and the method returns false.
     */
    boolean enqueue(CacheEntry entity) {
        boolean result = false;
        try {
            result = queue.offer(entity);
        } catch (Throwable t) {

        }
        return result;
    }

    CacheEntry dequeue() {
        CacheEntry entity = null;
        try {
            entity = (CacheEntry) queue.poll();
        } catch (Throwable t) {

        }
        return entity;
    }

    CacheEntry peek() {
        CacheEntry entity = null;
        try {
            entity = (CacheEntry) queue.peek();
        } catch (Throwable t) {

        }
        return entity;
    }

    boolean isEmpty() {
        return queue.isEmpty();
    }

    boolean clear() {
        boolean result = false;
        try {
            queue.clear();
            result = true;
        } catch (Throwable t) {

        }
        return result;
    }
}
