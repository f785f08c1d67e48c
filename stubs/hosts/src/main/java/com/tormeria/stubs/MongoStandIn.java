/*
 * Stand-in for MongoDB: an in-memory server (de.bwaldvogel mongo-java-server, MemoryBackend)
 * bound to 127.0.0.1; its data lives only as long as the process.
 */
package com.tormeria.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public final class MongoStandIn {

    private final MongoServer server;

    private MongoStandIn(MongoServer server) {
        this.server = server;
    }

    /** port 0 = a free port. */
    public static MongoStandIn start(int port) {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", port);
        return new MongoStandIn(server);
    }

    public int port() {
        return server.getLocalAddress().getPort();
    }

    public void stop() {
        server.shutdownNow();
    }
}
