/*
 * Mutable data holder for a link record: an id, the float arrays hpx, hpy, hpz and slopes, a type
 * and a speed limit for each end node, and a flag. The accessors do no checks and no copies.
 */
package com.velvitix.gecoair.model.geojson;

public class Link {
    /**
     * Fields are package-private, so classes in this package can read or change them without going
     * through the accessors.
     */
    float[] hpx;
    float[] hpy;
    float[] hpz;
    long id;
    boolean newLink;
    float[] slopes;
    int startNodeType;
    int stopNodeType;
    int speedLimitFromStartNode;
    int speedLimitFromStopNode;

    /**
     * Array getters return the stored array itself, so changes made by a caller show up in this
     * Link.
     */
    public float[] getHpx() {
        return hpx;
    }

    public float[] getHpy() {
        return hpy;
    }

    public float[] getHpz() {
        return hpz;
    }

    public long getId() {
        return id;
    }

    public float[] getSlopes() {
        return slopes;
    }

    public int getSpeedLimitFromStartNode() {
        return speedLimitFromStartNode;
    }

    public int getSpeedLimitFromStopNode() {
        return speedLimitFromStopNode;
    }

    public int getStartNodeType() {
        return startNodeType;
    }

    public int getStopNodeType() {
        return stopNodeType;
    }

    /**
     * The accessor pair for newLink is named isLink/setLink, so bean-style tools see a property
     * called link rather than newLink.
     */
    public boolean isLink() {
        return newLink;
    }

    public void setHpx(float[] hpx) {
        this.hpx = hpx;
    }

    public void setHpy(float[] hpy) {
        this.hpy = hpy;
    }

    public void setHpz(float[] hpz) {
        this.hpz = hpz;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLink(boolean newLink) {
        this.newLink = newLink;
    }

    public void setSlopes(float[] slopes) {
        this.slopes = slopes;
    }

    public void setSpeedLimitFromStartNode(int speedLimitFromStartNode) {
        this.speedLimitFromStartNode = speedLimitFromStartNode;
    }

    public void setSpeedLimitFromStopNode(int speedLimitFromStopNode) {
        this.speedLimitFromStopNode = speedLimitFromStopNode;
    }

    public void setStartNodeType(int startNodeType) {
        this.startNodeType = startNodeType;
    }

    public void setStopNodeType(int stopNodeType) {
        this.stopNodeType = stopNodeType;
    }
}
