/*
 * Shows a prompt screen. All its texts, button labels, URI prefixes and comparison values are read
 * from the "lives" preferences in onCreate. Those stored values, and AdRule objects built from the
 * JSON config under "rich", decide which buttons, texts and rating bar appear and whether AdHelper
 * loads or prepares an ad. The stored "vioxx" string is shared state between screens. It is set to
 * manoj on create, resume and destroy, set to larson just before an external link opens, and set
 * by gorge to its own value. On each return, onResume reads it to decide whether this screen stays
 * or finishes.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

/**
 * Prompt screen whose texts, thresholds and URI parts all come from the "lives" preferences.
 * Button elite runs RateListener, offer runs ContinueListener and zambia closes the screen. Its in-memory counters
 * mirror stored ones, so each increment is done in both places.
 */
public class gangol extends Activity {
    /**
     * Handle to the "lives" preferences, which hold every text and key this class reads. It is
     * re-fetched after each counter write but names the same file.
     */
    SharedPreferences howell;
    Button honda;
    Button nuke;
    SharedPreferences.Editor comments;
    long ethiopian;
    long seasoned;
    long foods;
    long underwood;
    /**
     * Counts onResume calls since onCreate set it to 0. The first resume follows creation directly
     * and is skipped, so only a return from another screen runs the stay-or-finish check.
     */
    long receiving;
    AppConfig k;
    long textile;
    /**
     * Mirrors stored "faarooq". Once it reaches 1, RateListener stops opening the store page, and
     * every ad gate that checks "faarooq" fails.
     */
    long mcgee;
    /**
     * Mirrors stored "chooses", which counts how often onCreate hid the offer button. At 5 or
     * more, the store-page branch of RateListener is closed off.
     */
    long featured;
    String larson;
    String kunja;
    String densities;
    String initiate;
    String derived;
    String eddy;
    String booked;
    String manoj;
    String gagan;
    String titanic;
    String leon;
    String ionamin;
    String hussein;
    String molecular;
    String output;
    String smoked;
    /**
     * Intent flags for the external link, parsed from "pond". If "pond" is absent, the tejeshwar
     * string is parsed instead, and a non-numeric value makes Integer.parseInt throw during
     * onCreate.
     */
    int joyce;
    String imdb;
    String spec;
    String tejeshwar;
    String kimberly;
    String aloha;
    String dedication;
    String snorkeling;
    String poetic;
    private InterstitialAd joke;

    class RateListener implements View.OnClickListener {
        final gangol chartered;
        /**
         * Parsed once, when the listener is built in onCreate, so every click uses that snapshot
         * of the config.
         */
        AppConfig slovak = new Gson().fromJson(howell.getString("rich", ""), AppConfig.class);

        RateListener(gangol chartered) {
            this.chartered = chartered;
        }

        @Override
        public void onClick(View view) {

            // Three-way choice. The store page opens only when the count for kunja is 0, mcgee is
            // below 1 and featured is below 5. For example, featured 4 and mcgee 0 opens it, while
            // featured 5 skips to the next test.
            if (AdHelper.getSolutionCount(chartered, kunja) == 0 && chartered.mcgee < 1 && chartered.featured < 5) {
                try {
                    gangol.this.openAppPage(chartered, chartered.getPackageName());
                    chartered.comments = chartered.howell.edit();
                    // The stored "faarooq" is raised by one and mcgee follows, so a second click
                    // on this instance no longer takes the store path.
                    chartered.comments.putLong("faarooq", 1 + chartered.howell.getLong("faarooq", 0)).apply();
                    howell = gangol.this.getSharedPreferences("lives", 0);
                    chartered.mcgee++;
                } catch (ActivityNotFoundException e) {
                    // The screen closes if openAppPage throws ActivityNotFoundException.
                    chartered.finish();
                }
            } else if (((gangol.this.ethiopian + gangol.this.seasoned) % 2 == 0 && this.slovak.yukon.toLowerCase()
                    .equals(gangol.this.densities))
                               || slovak.yukon.toLowerCase().equals(derived)) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(gangol.this.spec + chartered.howell.getString
                        ("freshmen", "")));
                i.addFlags(joyce);
                try {
                    // Writing larson into "vioxx" before leaving means onResume compares larson on
                    // return. The screen then stays only if larson matches smoked, matches manoj,
                    // or equals booked while AdHelper.adTag equals gagan.
                    chartered.getSharedPreferences("lives", 0).edit().putString
                            ("vioxx", larson).apply();
                    chartered.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    chartered.finish();
                }
            } else {
                // Fallback: starts royce without finishing this screen.
                chartered.startActivity(new Intent(chartered, royce.class));
            }

        }
    }

    class CloseListener implements View.OnClickListener {
        final gangol blade;

        CloseListener(gangol blade) {
            this.blade = blade;
        }

        @Override
        public void onClick(View view) {
            // Closes without writing anything; onDestroy still resets "vioxx" to manoj.
            this.blade.finish();
        }
    }

    class ContinueListener implements View.OnClickListener {

        final gangol blade;

        ContinueListener(gangol blade) {
            this.blade = blade;
        }

        @Override
        public void onClick(View view) {

            // Unlike RateListener, this re-reads "rich" on every click.
            AppConfig blogs = new Gson().fromJson(gangol.this.howell.getString("rich", ""), AppConfig.class);
            String subLinkStoredA_appID = blogs.rabbi32;
            if (subLinkStoredA_appID == null) {
                // Null becomes empty so AdRule always receives a non-null id.
                subLinkStoredA_appID = "";
            }
            AdRule shazil = new AdRule(subLinkStoredA_appID);

            // All five conditions must hold. After a store visit has raised "faarooq" to 1 or
            // more, this always fails and the screen simply closes.
            if(AdHelper.getSolutionCount(this.blade,gangol.this.output) < shazil.limit &&
                AdHelper.getDetailCount(this.blade,gangol.this.output) < shazil.extraValue &&
                gangol.this.howell.getLong("faarooq", 0) < 1 &&
               gangol.this.howell.getBoolean("joining", false) &&
                AdHelper.shouldShow(this.blade,gangol.this.output,shazil.startAfter,shazil.every, shazil
                        .priority)){

                 // When the ad is not ready, the screen closes at once. When it is ready, this
                 // branch does not call finish itself.
                 if (AdHelper.isAdReady(blade)) {
                     AdHelper.showAd(this.blade, shazil.delay, gangol.this.output);
                 } else {
                     blade.finish();
                 }

            }
            else{
                blade.finish();
            }

        }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so the onResume that follows creation counts as the first one and is skipped.
        this.receiving = 0;
        k = new AppConfig();
        howell = getSharedPreferences("lives", 0);
        // manoj is the neutral "vioxx" value that this screen writes whenever it is created,
        // resumed or destroyed.
        manoj = howell.getString("delicate", "");
        gagan = howell.getString("compares", "");
        output = howell.getString("auckland", "");
        smoked = howell.getString("warming", "");
        booked = howell.getString("bhadranidhi", "");
        larson = howell.getString("idol", "");
        kunja = howell.getString("threesomes", "");
        densities = howell.getString("genes", "");
        derived = howell.getString("shikha", "");
        initiate = howell.getString("density", "");
        eddy = "";
        hussein = howell.getString("wyconda", "");
        leon = howell.getString("honestly", "");
        poetic = howell.getString("optimism", "");
        titanic = howell.getString("relieve", "");
        ionamin = howell.getString("pinkworld", "");
        snorkeling = howell.getString("talent", "");
        imdb = howell.getString("coup", "");
        kimberly = howell.getString("pint", "");
        molecular = howell.getString("equity", "");
        spec = howell.getString("parcels", "");
        aloha = howell.getString("gems", "");
        tejeshwar = howell.getString("dasharathi", "");
        dedication = howell.getString("pastel", "");
        joyce = Integer.parseInt(howell.getString("pond", tejeshwar));
        // Marks "vioxx" with this screen's own value before anything else can change it.
        getSharedPreferences("lives", 0).edit().putString("vioxx", manoj).apply();

        // Config from "rich"; rabbi31 feeds the rule for the gagan ad and rabbi32 the rule for the
        // output ad.
        AppConfig blogs = new Gson().fromJson(howell.getString("rich", ""), AppConfig.class);
        ethiopian = howell.getLong("nambi", 0);
        seasoned = howell.getLong("amoha", 0);
        foods = howell.getLong("pound", 0);
        underwood = howell.getLong("demons", 0);
        textile = howell.getLong("martinique", 0);
        mcgee = howell.getLong("faarooq", 0);
        featured = howell.getLong("chooses", 0);
        // The layout must be set before any findViewById call below.
        this.setContentView(R.layout.deviantart);
        honda = (Button) this.findViewById(R.id.elite);
        honda.setText(howell.getString("pitch", ""));
        nuke = (Button) this.findViewById(R.id.offer);
        nuke.setText(howell.getString("hklm", ""));
        honda.setOnClickListener(new RateListener(this));

        nuke.setOnClickListener(new ContinueListener(this));
        Button Needed = (Button) this.findViewById(R.id.zambia);
        RatingBar vin = (RatingBar) this.findViewById(R.id.muktananda);
        // The rating bar starts hidden and is shown only when the murarilal text is chosen.
        vin.setVisibility(View.GONE);
        Needed.setOnClickListener(new CloseListener(this));
        if (blogs.rabbi31 == null) {
            blogs.rabbi31 = "";
        }

        // AdHelper is initialised before the count, rule and load calls that follow.
        AdHelper.init(this);

        AdRule shazil = new AdRule(blogs.rabbi31);

        // Same gate as ContinueListener's click, but evaluated with gagan instead of output.
        boolean enabled = false;
        // enabled becomes true only when every one of these tests fails, i.e. when the full
        // ContinueListener-style gate passes for gagan.
        if (AdHelper.getSolutionCount(this, gagan) >= shazil.limit ||
                AdHelper.getDetailCount(this, gagan) >= shazil.extraValue ||
                howell.getLong("faarooq", 0) >= 1 ||
                !howell.getBoolean("joining", false) ||
                !AdHelper.shouldShow(this, gagan, shazil.startAfter, shazil.every, shazil
                        .priority)) {
            enabled = false;
        } else {
            enabled = true;
        }

        // The murarilal text and rating bar appear only in exactly the state where RateListener
        // would open the store page, with no ad enabled.
        if (AdHelper.getSolutionCount(this, kunja) != 0 ||
                enabled ||
                mcgee >= 1 || featured >= 5) {
            ((TextView) this.findViewById(R.id.doughty)).setText(howell.getString("witty", ""));
        } else {
            ((TextView) this.findViewById(R.id.doughty)).setText(howell.getString("murarilal", ""));
            vin.setVisibility(View.VISIBLE);
            blogs = new Gson().fromJson(howell.getString("rich", ""), AppConfig.class);

            if (blogs.rabbi32 == null) {
                blogs.rabbi32 = "";
            }
            // This AdRule is built and discarded; blogs.rabbi32 is still null-checked again
            // further down.
            new AdRule(blogs.rabbi32);

            // Hide the second button and center the first one
            if ((!howell.getBoolean("joining", false) || AdHelper.getSolutionCount(this, kunja) == 0)
                    && ethiopian + seasoned > blogs.mastering && blogs.presenter.equals(dedication)
                    || foods + underwood > 15 && ethiopian + seasoned > 1) {

                this.findViewById(R.id.offer).setVisibility(View.GONE);

                Button adjust = (Button) this.findViewById(R.id.elite);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adjust
                        .getLayoutParams();

                // Passing 0 clears the right alignment so that CENTER_IN_PARENT alone places the
                // button.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                adjust.setLayoutParams(params);

                comments = howell.edit();
                // The stored "chooses" and featured are both raised, so after five hides the store
                // path in RateListener closes.
                comments.putLong("chooses", howell.getLong("chooses", 0) + 1).apply();

                howell = gangol.this.getSharedPreferences("lives", 0);
                featured += 1;
            }

        }


        ((TextView) this.findViewById(R.id.complied)).setText(howell.getString("salil", ""));
        ((TextView) this.findViewById(R.id.weekday)).setText(howell.getString("shantanu", ""));

        // The gagan ad is loaded only when the full gate computed above passed.
        if (enabled) {

            AdHelper.setNetwork(shazil.network);
            AdHelper.loadAd(shazil.unitId, this, shazil.delay, gagan);

        }
        // blogs may have been re-parsed in the else branch above, so rabbi32 is null-checked
        // again.
        if (blogs.rabbi32 == null) {
            blogs.rabbi32 = "";
        }
        AdRule shazil1 = new AdRule(blogs.rabbi32);
        // The same gate as ContinueListener but without shouldShow. Preparing the output ad here
        // gives the offer click a chance to find it ready.
        if (AdHelper.getSolutionCount(this, output) < shazil1.limit &&
                AdHelper.getDetailCount(this, output) < shazil1.extraValue &&
                howell.getLong("faarooq", 0) < 1 &&
                howell.getBoolean("joining", false)) {

            AdHelper.setNetwork(shazil1.network);
            AdHelper.prepareAd(shazil1.unitId, this, output);
        }

    }

    @Override
    protected void onDestroy() {
        // Leaves "vioxx" at the neutral value as the screen goes away.
        getSharedPreferences("lives", 0).edit().putString("vioxx", manoj).apply();

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        receiving++;
        long canRate0 = receiving;
        // Runs only on the second and later resumes, i.e. after returning from another screen.
        if (receiving > 1) {
            boolean hideNA = false;
            if (receiving > 1) {

                // The screen stays open when the stored value equals smoked, or equals manoj. When
                // it equals booked, it stays only if AdHelper.adTag equals gagan. gorge stores
                // the "warming" value, which is smoked, so returning from it keeps this screen.
                if (getSharedPreferences("lives", 0).getString("vioxx", "").equals(smoked)) {
                    hideNA = true;
                } else if (!getSharedPreferences("lives", 0).getString("vioxx", "").equals(booked)) {
                    hideNA = getSharedPreferences("lives", 0).getString("vioxx", "").equals(manoj);
                } else {
                    hideNA = AdHelper.adTag.equals(gagan);
                }
            }

            // A screen that is staying re-checks the output ad gate so that an ad is prepared
            // before offer can be clicked.
            if (hideNA) {
                AppConfig blogs = new Gson().fromJson(this
                        .howell.getString("rich", ""), AppConfig.class);
                String appId = blogs.rabbi32;
                if (appId == null) {
                    appId = "";
                }
                AdRule shazil = new AdRule(appId);

                if (AdHelper.getSolutionCount(this, output) < shazil.limit &&
                        AdHelper.getDetailCount(this, output) < shazil.extraValue &&
                        howell.getLong("faarooq", 0) < 1 &&
                        howell.getBoolean("joining", false)) {

                    if (AdHelper.isAdReady(this)) {
                        // When AdHelper.isAdReady holds, nothing is loaded if AdHelper.placementB already
                        // equals output.
                        if (!AdHelper.placementB.equals(output)) {
                            AdHelper.destroyAd(this);
                            AdHelper.setNetwork(shazil.network);
                            AdHelper.prepareAd(shazil.unitId, this, output);
                        }
                    } else {
                        AdHelper.setNetwork(shazil.network);
                        AdHelper.prepareAd(shazil.unitId, this, output);
                    }

                }
            }

            // "vioxx" is reset to manoj on both paths, so the next return is judged afresh.
            if (!hideNA) {


                getSharedPreferences("lives", 0).edit().putString("vioxx", manoj).apply();

                finish();
            } else {

                getSharedPreferences("lives", 0).edit().putString("vioxx", manoj).apply();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are forwarded unchanged to AdHelper.
        AdHelper.onResult(requestCode, resultCode, data);
    }

    /**
     * Builds kimberly + packageName and looks for a handler whose package equals initiate; that
     * activity is launched explicitly in a new task. If none matches, the molecular + packageName
     * URI opens instead. An ActivityNotFoundException from that call reaches RateListener's catch.
     */
    public void openAppPage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.kimberly + packageName));
        PackageManager packageManager = context.getPackageManager();
        ActivityInfo activityInfo;
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {

            if (info.activityInfo.applicationInfo.packageName.equals(this.initiate)) {
                activityInfo = info.activityInfo;
                ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // The flags start the target in its own task, reset if needed, and clear any
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);
                return;
            }
        }

        // No matching app found, open the fallback link
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.molecular + packageName)));
    }

}
