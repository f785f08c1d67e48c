/*
 * Starts the stand-ins for the outside hosts in one process: HostsStandIn (HIS gateway and the
 * hospitals' front machines, port -Dhosts.port, default 18090) and MongoStandIn (MongoDB, port
 * -Dmongo.port, default 27017), both on localhost, and keeps running until killed.
 */
package com.tormeria.stubs;

public final class StandIns {

    private StandIns() {
    }

    public static void main(String[] args) throws InterruptedException {
        HostsStandIn hosts = HostsStandIn.start(Integer.getInteger("hosts.port", 18090));
        System.out.println("HIS gateway and front machines stand-in listening on http://127.0.0.1:" + hosts.port());
        MongoStandIn mongo = MongoStandIn.start(Integer.getInteger("mongo.port", 27017));
        System.out.println("MongoDB stand-in listening on mongodb://127.0.0.1:" + mongo.port());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            hosts.stop();
            mongo.stop();
        }));
        Thread.currentThread().join();
    }
}
