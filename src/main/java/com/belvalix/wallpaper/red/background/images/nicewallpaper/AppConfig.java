/*
 * Plain holder whose public fields Gson fills from the JSON stored under "rich"; fields absent
 * from that JSON keep Java defaults, null for strings and 0 for longs.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

public class AppConfig {

    public String rabbi11;
    public String rabbi12;
    public String rabbi21;
    public String rabbi22;
    public String rabbi31;
    public String rabbi32;
    /**
     * royce reads only this field, passing its text to AdRule as the ad rule.
     */
    public String rabbi41;
    public String rabbi42;
    public String leicester;
    public String yukon;
    public String locke;
    public String presenter;
    public long notices;
    public long parcel;
    public long mastering;
    public long honeymoon;
    public long purnanada;
}
