/*
 * Holds one user's live figures: ids, type and result text, coin totals, a timestamp, a rank, and
 * counts and shares for disciples and grand disciples. Every int and long defaults to 0 when not
 * set, so a zero can't be told apart from a missing value. It is Serializable with a fixed
 * serialVersionUID, and RealTimeUserResult holds one as user.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

public class RealTimeUser implements Serializable {
    private String id;
    private String eventId;
    private String type;
    private String result;
    /**
     * Coin totals are ints, so values above 2147483647 can't be stored.
     */
    private int coinsAvail;
    private int coinsToday;
    private long timestamp;
    private int rank;
    private int numDisciple;
    private int numGrandDisciple;
    private int shareOfDisciple;
    private int shareOfGrandDisciple;

    /**
     * A fixed serialVersionUID keeps objects written before a compatible change readable
     * afterwards. Without it, Java computes the value from the class shape, and adding a field
     * would make old data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4186L;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCoinsAvail() {
        return coinsAvail;
    }

    public void setCoinsAvail(int coinsAvail) {
        this.coinsAvail = coinsAvail;
    }

    public int getCoinsToday() {
        return coinsToday;
    }

    public void setCoinsToday(int coinsToday) {
        this.coinsToday = coinsToday;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getNumDisciple() {
        return numDisciple;
    }

    public void setNumDisciple(int numDisciple) {
        this.numDisciple = numDisciple;
    }

    public int getNumGrandDisciple() {
        return numGrandDisciple;
    }

    public void setNumGrandDisciple(int numGrandDisciple) {
        this.numGrandDisciple = numGrandDisciple;
    }

    public int getShareOfDisciple() {
        return shareOfDisciple;
    }

    public void setShareOfDisciple(int shareOfDisciple) {
        this.shareOfDisciple = shareOfDisciple;
    }

    public int getShareOfGrandDisciple() {
        return shareOfGrandDisciple;
    }

    public void setShareOfGrandDisciple(int shareOfGrandDisciple) {
        this.shareOfGrandDisciple = shareOfGrandDisciple;
    }

    /**
     * Static, so it returns the same 4186 for every instance and can be called without one.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
