/*
 * Parses one comma-separated rule record into numeric limits, a network name and a unit id. If the
 * record has fewer than eight tokens, or any of the first six is not a whole number, every field
 * becomes zero or empty. Spaces are removed from each token before it is checked and stored, and
 * isNumeric tests each value by trying Long.parseLong.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

public class AdRule {

    long startAfter;
    long extraValue;
    long limit;
    long delay;
    long every;
    long priority;
    String network;
    String unitId;


    /**
     * Example: "2, 1, 5, 3000, 0, 10, Net, unit" gives startAfter 2, extraValue 1, limit 5, delay
     * 3000, every 0 raised to 1, priority 10, network "net" and unitId "unit"; tokens past the
     * eighth are ignored.
     */
    public AdRule(String data) {
        String[] token = data.split(",");

        // only accept record if all data is present
        if (token.length > 7) {
            if (isNumeric(token[0].replace(" ", ""))) {
                if (isNumeric(token[1].replace(" ", ""))) {
                    if (isNumeric(token[2].replace(" ", ""))) {
                        if (isNumeric(token[3].replace(" ", ""))) {
                            if (isNumeric(token[4].replace(" ", "")) && isNumeric(token[5].replace(" ", ""))) {

                                startAfter = Long.parseLong(token[0].replace(" ", ""));
                                extraValue = Long.parseLong(token[1].replace(" ", ""));
                                limit = Long.parseLong(token[2].replace(" ", ""));
                                delay = Long.parseLong(token[3].replace(" ", ""));
                                every = Long.parseLong(token[4].replace(" ", ""));

                                // we cannot run every zero times
                                if (every < 1) {
                                    every = 1;
                                }// if

                                priority = Long.parseLong(token[5].replace(" ", ""));
                                // Lowercased like the name setNetwork stores; the network and unit
                                // id tokens are not checked and may be empty.
                                network = token[6].replace(" ", "").toLowerCase();
                                unitId = token[7].replace(" ", "");
                            }// if
                            else {
                                startAfter = 0;
                                extraValue = 0;
                                limit = 0;
                                delay = 0;
                                every = 0;
                                priority = 0;
                                network = "";
                                unitId = "";
                            }// else
                        }// if
                        else {
                            startAfter = 0;
                            extraValue = 0;
                            limit = 0;
                            delay = 0;
                            every = 0;
                            priority = 0;
                            network = "";
                            unitId = "";
                        }// else
                    }// if
                    else {
                        startAfter = 0;
                        extraValue = 0;
                        limit = 0;
                        delay = 0;
                        every = 0;
                        priority = 0;
                        network = "";
                        unitId = "";
                    }// else
                }// if
                else {
                    startAfter = 0;
                    extraValue = 0;
                    limit = 0;
                    delay = 0;
                    every = 0;
                    priority = 0;
                    network = "";
                    unitId = "";
                }// else
            }// if
            else {
                startAfter = 0;
                extraValue = 0;
                limit = 0;
                delay = 0;
                every = 0;
                priority = 0;
                network = "";
                unitId = "";
            }// else
        }// if
        else {
            startAfter = 0;
            extraValue = 0;
            limit = 0;
            delay = 0;
            every = 0;
            priority = 0;
            network = "";
            unitId = "";
        }// else
    }// AdRule

    /**
     * Accepts an optional sign followed by digits within the long range; empty text, decimals and
     * out-of-range values return false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }// catch
        return true;
    }// isNumeric
}// AdRule
