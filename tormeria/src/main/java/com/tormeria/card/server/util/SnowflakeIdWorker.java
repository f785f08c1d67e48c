/*
 * Builds 64-bit IDs from milliseconds since a fixed epoch, the datacenter and worker numbers and a
 * per-millisecond counter. nextId is synchronized because sequence and lastTimestamp carry over
 * between calls, which keeps the IDs from one instance rising.
 */
package com.tormeria.card.server.util;

/**
 * 雪花算法ID生成器：41位时间戳 + 5位数据中心 + 5位机器 + 12位序列
 */
public class SnowflakeIdWorker {

    private static final long EPOCH = 1577836800000L;
    private static final long SEQUENCE_MASK = 4095L;

    private final long workerId;
    private final long datacenterId;
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    public SnowflakeIdWorker(long workerId, long datacenterId) {
        // Each number gets 5 bits of the ID, hence the range 0 to 31.
        if (workerId < 0 || workerId > 31 || datacenterId < 0 || datacenterId > 31) {
            throw new IllegalArgumentException("workerId 和 datacenterId 须在 0 到 31 之间");
        }
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }

    public synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        if (timestamp < lastTimestamp) {
            throw new IllegalStateException("时钟回拨，拒绝生成ID");
        }
        if (timestamp == lastTimestamp) {
            // After 4096 IDs in one millisecond the counter wraps from 4095 to 0, and the loop
            // spins until the clock moves on, so no ID repeats.
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // The shifts of 22 (5+5+12) and 17 (5+12) set the fields side by side: with 1000 ms
        // elapsed, datacenter 1, worker 3 and sequence 2 the ID is 4194304000 + 131072 + 12288 + 2
        // = 4194447362.
        return ((timestamp - EPOCH) << 22) | (datacenterId << 17) | (workerId << 12) | sequence;
    }
}
