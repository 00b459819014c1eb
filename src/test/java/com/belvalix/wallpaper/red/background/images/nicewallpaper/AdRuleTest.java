/*
 * Checks how AdRule reads one comma-separated record into its eight fields; fields prints them in
 * record order, joined with '|'.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdRuleTest {

    private static String fields(AdRule rule) {
        return rule.startAfter + "|" + rule.extraValue + "|" + rule.limit + "|" + rule.delay + "|" + rule.every + "|"
                + rule.priority + "|" + rule.network + "|" + rule.unitId;
    }

    @Test
    public void aFullRecordIsReadWithoutSpacesAndWithTheNetworkLowerCased() {
        // Spaces are dropped inside fields as well, the network is lower-cased, a ninth field is
        // ignored, and an every of 0 is read as 1.
        assertEquals("3|1|10|2000|4|90|net|g#z", fields(new AdRule(" 3, 1, 10, 2000, 4, 90, N et, g # z, extra")));
        assertEquals("0|0|5|0|1|1|x|u", fields(new AdRule("0,0,5,0,0,1,X,u")));
    }

    @Test
    public void aShortOrNonNumericRecordGivesAnEmptyRule() {
        // A record with fewer than eight fields, or with a blank, a word or a decimal in any
        // numeric field, leaves every number 0 and both strings empty.
        String empty = "0|0|0|0|0|0||";
        assertEquals(empty, fields(new AdRule("3, 1, 10, 2000, 4, 90, net")));
        assertEquals(empty, fields(new AdRule("")));
        assertEquals(empty, fields(new AdRule("a, 1, 10, 2000, 4, 90, net, u")));
        assertEquals(empty, fields(new AdRule("3, 1, 1.5, 2000, 4, 90, net, u")));
        assertEquals(empty, fields(new AdRule("3, 1, 10, , 4, 90, net, u")));
        assertEquals(empty, fields(new AdRule("3, 1, 10, soon, 4, 90, net, u")));
        assertEquals(empty, fields(new AdRule("3, 1, 10, 2000, x, 90, net, u")));
        assertEquals(empty, fields(new AdRule("3, 1, 10, 2000, 4, high, net, u")));
    }
}
