/*
 * Checks the prompt screen gangol that set and save open: its texts, when it asks for a rating,
 * where the rate button leads, the continue and close buttons, the ad on opening and whether it
 * closes on return. Config is cached before each start so the new gangol reads it. Counters in
 * "lives" such as "nambi", "amoha", "pound" and "faarooq" are written directly to reach each case.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PromptTest extends AppTest {

    private String text(gangol prompt, int id) {
        return ((TextView) prompt.findViewById(id)).getText().toString();
    }

    private Intent next(gangol prompt) {
        return shadowOf(prompt).getNextStartedActivity();
    }

    @Test
    public void thePromptShowsConfigTextsAndAsksForARatingOnlyWhileNoAdWasShownToday() {
        // With no ad shown today, the muktananda view and the continue button are visible, and
        // doughty shows the "murarilal" text.
        gangol prompt = start(gangol.class);
        assertEquals(key("pitch"), text(prompt, R.id.elite));
        assertEquals(key("hklm"), text(prompt, R.id.offer));
        assertEquals(key("salil"), text(prompt, R.id.complied));
        assertEquals(key("murarilal"), text(prompt, R.id.doughty));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.muktananda).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.offer).getVisibility());

        // After one ad has been shown today, a new prompt shows the "witty" text in doughty and
        // hides muktananda.
        AdHelper.setNetwork(key("sphere"));
        AdHelper.prepareAd("g", first, "p");
        idle();
        AdHelper.showAd(first, 0, "p");
        prompt = start(gangol.class);
        assertEquals(key("witty"), text(prompt, R.id.doughty));
        assertEquals(View.GONE, prompt.findViewById(R.id.muktananda).getVisibility());
    }

    @Test
    public void aRatingPromptAfterEnoughUseHasOneCentredButtonAndIsCounted() {
        AppConfig c = config();
        // With presenter set to the "pastel" value and "nambi" at mastering (3), the prompt still
        // keeps its continue button.
        c.presenter = key("pastel");
        cache(c);
        lives.edit().putLong("nambi", c.mastering).commit();
        assertEquals(View.VISIBLE, start(gangol.class).findViewById(R.id.offer).getVisibility());

        // Once "amoha" is 1, it becomes a rating prompt: continue is hidden, the rate button is
        // centred instead of right-aligned, and "chooses" counts the prompt.
        lives.edit().putLong("amoha", 1).commit();
        gangol prompt = start(gangol.class);
        assertEquals(View.GONE, prompt.findViewById(R.id.offer).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) prompt.findViewById(R.id.elite).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(1, lives.getLong("chooses", 0));

        // With presenter empty, a "pound" of 16 also gives a rating prompt, and "chooses" rises to
        // 2.
        c.presenter = "";
        cache(c);
        lives.edit().putLong("pound", 16).commit();
        assertEquals(View.GONE, start(gangol.class).findViewById(R.id.offer).getVisibility());
        assertEquals(2, lives.getLong("chooses", 0));
    }

    @Test
    public void rateOpensTheStorePageOnceThenMoreApps() {
        // The first rate click opens this app's store page in the "density" package and sets
        // "faarooq" to 1; the next click opens royce.
        installStore(app.getPackageName());
        gangol prompt = start(gangol.class);
        prompt.findViewById(R.id.elite).performClick();
        Intent store = next(prompt);
        assertEquals(Uri.parse(key("pint") + app.getPackageName()), store.getData());
        assertEquals(key("density"), store.getComponent().getPackageName());
        assertEquals(1, lives.getLong("faarooq", 0));

        prompt.findViewById(R.id.elite).performClick();
        assertEquals(royce.class.getName(), next(prompt).getComponent().getClassName());
    }

    @Test
    public void rateWithoutTheStoreAppOpensTheWebPage() {
        // With no store handler, the click opens the web link without an explicit component.
        gangol prompt = start(gangol.class);
        prompt.findViewById(R.id.elite).performClick();
        Intent web = next(prompt);
        assertEquals(Uri.parse(key("equity") + app.getPackageName()), web.getData());
        assertEquals(null, web.getComponent());
    }

    @Test
    public void aRemoteLinkConfigOpensTheLinkWithTheConfigFlags() {
        AppConfig c = config();
        // The value still works after upper-casing, so the link mode is matched without regard to
        // case.
        c.yukon = key("shikha").toUpperCase();
        cache(c);
        // With "faarooq" already 1, the click opens the "parcels" plus "freshmen" link with every
        // flag bit from "pond" set, and stores the "idol" state under "vioxx".
        lives.edit().putLong("faarooq", 1).commit();
        gangol prompt = start(gangol.class);
        prompt.findViewById(R.id.elite).performClick();
        Intent link = next(prompt);
        assertEquals(Uri.parse(key("parcels") + key("freshmen")), link.getData());
        assertEquals(Integer.parseInt(key("pond")), link.getFlags() & Integer.parseInt(key("pond")));
        assertEquals(key("idol"), key("vioxx"));
    }

    @Test
    public void continueShowsThePreparedAdWhenTheRulesAllowElseCloses() {
        gangol prompt = start(gangol.class);
        // With no prompt ad rule, continue only closes the screen.
        prompt.findViewById(R.id.offer).performClick();
        assertTrue(prompt.isFinishing());

        AppConfig c = config();
        // With a rabbi32 rule, continue shows the prepared ad instead, counted under the
        // "auckland" placement, and the screen stays open.
        c.rabbi32 = rule("sphere", 0, "prompt-unit");
        cache(c);
        prompt = start(gangol.class);
        idle();
        prompt.findViewById(R.id.offer).performClick();
        assertFalse(prompt.isFinishing());
        assertEquals(1, AdHelper.getSolutionCount(prompt, key("auckland")));
    }

    @Test
    public void closeCloses() {
        gangol prompt = start(gangol.class);
        prompt.findViewById(R.id.zambia).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void theLoadRuleShowsAnAdAsThePromptOpens() {
        AppConfig c = config();
        // rabbi31 is the rule for opening the prompt, counted under the "compares" placement.
        c.rabbi31 = rule("sphere", 0, "prompt-load");
        cache(c);
        gangol prompt = start(gangol.class);
        idle();
        assertEquals(1, AdHelper.getSolutionCount(prompt, key("compares")));
    }

    /**
     * The state is written after setup, so only the resume reads it; returns true while the prompt
     * stays open.
     */
    private boolean staysOnReturnWith(String state) {
        ActivityController<gangol> prompt = Robolectric.buildActivity(gangol.class).setup();
        lives.edit().putString("vioxx", state).commit();
        prompt.pause().resume();
        return !prompt.get().isFinishing();
    }

    @Test
    public void onReturnThePromptStaysOrClosesByTheStoredState() {
        // The "warming" and "delicate" states keep the prompt open and "idol" closes it. For
        // "bhadranidhi" the outcome follows AdHelper.adTag: the prompt stays with the "compares"
        // tag and closes with "auckland".
        assertTrue(staysOnReturnWith(key("warming")));
        assertTrue(staysOnReturnWith(key("delicate")));
        assertFalse(staysOnReturnWith(key("idol")));
        AdHelper.adTag = key("compares");
        assertTrue(staysOnReturnWith(key("bhadranidhi")));
        AdHelper.adTag = key("auckland");
        assertFalse(staysOnReturnWith(key("bhadranidhi")));
    }
}
