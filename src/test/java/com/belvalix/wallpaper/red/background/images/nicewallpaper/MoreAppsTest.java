/*
 * Checks the more-apps screen royce: each tile's title, subtitle and image, where an image click
 * leads with and without a store app, the close button, the share menu action and the ad shown on
 * opening. Texts and links come from config keys, so the expected values are read through key.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class MoreAppsTest extends AppTest {
    /**
     * Each row is one tile: its title view, its subtitle view and its clickable image, in the same
     * order as TITLES and APPS.
     */
    private static final int[][] TILES = {
            {R.id.avril, R.id.wade, R.id.sivakumaran}, {R.id.popularity, R.id.diary, R.id.neelotpal},
            {R.id.thong, R.id.jars, R.id.killer}, {R.id.merriam, R.id.slide, R.id.magic},
            {R.id.searching, R.id.runaway, R.id.hotels}, {R.id.krishnachandra, R.id.push, R.id.saras},
            {R.id.ratan, R.id.pathik, R.id.player}, {R.id.retire, R.id.grandma, R.id.founder}};
    /**
     * For each tile, the config key of its title text and the key of the package its image opens.
     */
    private static final String[] TITLES = {"leader", "brighter", "pukhraj", "prosecutor", "doll", "most", "tagging", "dhanraj"};
    private static final String[] APPS = {"referee", "past", "weighting", "tenerife", "marsh", "complained", "thousands", "singh"};

    private static String text(royce screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTileShowsItsAppAndOpensItsWebPage() {
        royce screen = start(royce.class);
        assertEquals(key("psalm"), text(screen, R.id.fool));
        // With no store app registered, each image click opens the "equity" web prefix followed by
        // that tile's package.
        for (int i = 0; i < TILES.length; i++) {
            assertEquals(key(TITLES[i]), text(screen, TILES[i][0]));
            assertEquals(key("encounter"), text(screen, TILES[i][1]));
            ImageView image = screen.findViewById(TILES[i][2]);
            assertNotNull(image.getDrawable());
            image.performClick();
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(Uri.parse(key("equity") + key(APPS[i])), web.getData());
        }
    }

    @Test
    public void aTileOpensItsAppInTheStoreAppWhenThereIsOne() {
        // Registers a store handler for tile 3's package only. Its click then opens the "pint"
        // link inside the "density" package with FLAG_ACTIVITY_NEW_TASK set.
        installStore(key(APPS[3]));
        royce screen = start(royce.class);
        screen.findViewById(TILES[3][2]).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(key("pint") + key(APPS[3])), store.getData());
        assertEquals(key("density"), store.getComponent().getPackageName());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void closeCloses() {
        royce screen = start(royce.class);
        screen.findViewById(R.id.rajiv).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theShareActionSendsTheWebLinkOfThisApp() {
        royce screen = start(royce.class);
        // The shared text is the web prefix followed by this app's package, sent with the type
        // stored under "require".
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(key("equity") + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(key("require"), share.getType());
    }

    @Test
    public void theLoadRuleShowsAnAdAsTheScreenOpens() {
        AppConfig c = config();
        // The screen's load rule, rabbi41, shows an ad as it opens, counted under the placement
        // named by "bose".
        c.rabbi41 = rule("sphere", 0, "more-load");
        cache(c);
        royce screen = start(royce.class);
        idle();
        assertEquals(1, AdHelper.getSolutionCount(screen, key("bose")));
    }
}
