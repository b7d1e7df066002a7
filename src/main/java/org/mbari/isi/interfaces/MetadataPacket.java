package org.mbari.isi.interfaces;

import java.io.Serializable;

/**
 * A packet of a device's metadata, stamped with the device's id and clock.
 */
public class MetadataPacket implements Serializable {
    private long sourceId;
    private long timeStamp;
    private String packetType;
    private int id;
    private boolean topSide;
    private byte[] metadata;

    /**
     * Creates a metadata packet.
     *
     * @param sourceId The id of the device that made the packet.
     * @param timeStamp The time of the packet in milliseconds.
     * @param packetType The name of the packet.
     * @param id The packet identifier number.
     * @param topSide Whether the packet is meant for the top-side device.
     * @param metadata The metadata.
     */
    public MetadataPacket(long sourceId, long timeStamp, String packetType, int id,
            boolean topSide, byte[] metadata) {
        this.sourceId = sourceId;
        this.timeStamp = timeStamp;
        this.packetType = packetType;
        this.id = id;
        this.topSide = topSide;
        this.metadata = metadata;
    }

    /**
     * Returns the id of the device that made the packet.
     */
    public long getSourceId() {
        return sourceId;
    }

    /**
     * Returns the time of the packet in milliseconds.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns the name of the packet.
     */
    public String getPacketType() {
        return packetType;
    }

    /**
     * Returns the packet identifier number.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns whether the packet is meant for the top-side device.
     */
    public boolean isTopSide() {
        return topSide;
    }

    /**
     * Returns the metadata.
     */
    public byte[] getMetadata() {
        return metadata;
    }

    public String toString() {
        return "MetadataPacket " + packetType + " " + id + (topSide ? " (top side)" : "")
            + " source " + sourceId + " at " + timeStamp + ": " + new String(metadata);
    }
}
