/*
 * Plain holder pairing an AppConfig entry with a long weight.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

public class AdEntry {
    public long weight;
   public AppConfig entry;
}
