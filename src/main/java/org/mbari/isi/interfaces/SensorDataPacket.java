package org.mbari.isi.interfaces;

import java.io.Serializable;

/**
 * A sample from a device: its data, stamped with the device's id and clock.
 */
public class SensorDataPacket implements Serializable {
    private long sourceId;
    private long timeStamp;
    private byte[] data;

    /**
     * Creates a packet of the given data.
     *
     * @param sourceId The id of the device that took the sample.
     * @param timeStamp The time of the sample in milliseconds.
     * @param data The sample data.
     */
    public SensorDataPacket(long sourceId, long timeStamp, byte[] data) {
        this.sourceId = sourceId;
        this.timeStamp = timeStamp;
        this.data = data;
    }

    /**
     * Returns the id of the device that took the sample.
     */
    public long getSourceId() {
        return sourceId;
    }

    /**
     * Returns the time of the sample in milliseconds.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns the sample data.
     */
    public byte[] getData() {
        return data;
    }

    public String toString() {
        return "SensorDataPacket source " + sourceId + " at " + timeStamp + ": " + new String(data);
    }
}
