/*
 * Builds a screen of eight app tiles whose labels, links and settings are all read from the
 * "lives" SharedPreferences in onCreate, and may load an ad governed by a JSON rule also stored
 * there. Link prefixes and the target package read in onCreate are kept in fields, so openAppPage
 * and the share menu use them later. openAppPage joins a tile's stored suffix to the app-URI
 * prefix and opens it in the target package when that package can handle it; otherwise it opens
 * the same suffix under the web prefix. The share action sends the web prefix followed by this
 * app's package name, and activity results are handed to AdHelper.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen of eight tiles configured entirely from the "lives" preferences; tapping a tile's image
 * opens its link through openAppPage.
 */
public class royce extends Activity {

    /**
     * Copied into the "vioxx" key each time the screen is created.
     */
    String cannonValue;
    /**
     * Passed to every AdHelper count, gate and load call in onCreate.
     */
    String bosePackage;
    /**
     * Prefix for the first link openAppPage tries.
     */
    String appUriPrefix;
    /**
     * Fallback link prefix in openAppPage, and also the start of the shared text.
     */
    String webUrlPrefix;
    String parcels;
    String gems;
    /**
     * Only activities belonging to this package receive the app link.
     */
    String targetPackage;
    /**
     * MIME type given to the share intent; it is an empty string when the key is missing.
     */
    String shareType;
    String desktop;
    /**
     * Default for every getString here, so a missing key yields empty text rather than null.
     */
    String emptyDefault = "";
    SharedPreferences prefs;
    SharedPreferences.Editor editor;


    /**
     * Has the single-View-parameter shape that a click handler named in a layout requires.
     */
    public void exits(View view) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surgical);


        ((Button) findViewById(R.id.rajiv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // These fields must be filled before any tile tap or share action runs, since those read
        // them.
        prefs = getSharedPreferences("lives", MODE_PRIVATE);
        cannonValue = prefs.getString("cannon", emptyDefault);
        bosePackage = prefs.getString("bose", emptyDefault);
        appUriPrefix = prefs.getString("pint", emptyDefault);
        webUrlPrefix = prefs.getString("equity", emptyDefault);
        parcels = prefs.getString("parcels", emptyDefault);
        gems = prefs.getString("gems", emptyDefault);
        targetPackage = prefs.getString("density", emptyDefault);
        shareType = prefs.getString("require", emptyDefault);
        desktop = prefs.getString("desktop", emptyDefault);


        // Rewritten on every onCreate, overwriting the old value; a missing "cannon" key stores an
        // empty string.
        getSharedPreferences("lives", MODE_PRIVATE).edit().putString("vioxx", cannonValue).apply();


        // Each tile is a title, an image and a subtitle; all eight subtitles share the "encounter"
        // text, and only the image is clickable.
        final TextView tv6001 = ((TextView) findViewById(R.id.fool));
        tv6001.setText(prefs.getString("psalm", emptyDefault));
        final TextView tv6002 = ((TextView) findViewById(R.id.avril));
        tv6002.setText(prefs.getString("leader", emptyDefault));
        final ImageView img003 = ((ImageView) findViewById(R.id.sivakumaran));
        final TextView tv6004 = ((TextView) findViewById(R.id.wade));
        tv6004.setText(prefs.getString("encounter", emptyDefault));
        img003.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link suffix is read at tap time, not here, so a preference changed after
                // onCreate is still picked up.
                openAppPage(royce.this, prefs.getString("referee", emptyDefault));
            }
        });


        final TextView tv6005 = ((TextView) findViewById(R.id.popularity));
        tv6005.setText(prefs.getString("brighter", emptyDefault));
        final ImageView img005 = ((ImageView) findViewById(R.id.neelotpal));
        final TextView tv6006 = ((TextView) findViewById(R.id.diary));
        tv6006.setText(prefs.getString("encounter", emptyDefault));
        img005.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(royce.this, prefs.getString("past", emptyDefault));
            }
        });


        final TextView tv6007 = ((TextView) findViewById(R.id.thong));
        tv6007.setText(prefs.getString("pukhraj", emptyDefault));
        final ImageView img007 = ((ImageView) findViewById(R.id.killer));
        final TextView tv6008 = ((TextView) findViewById(R.id.jars));
        tv6008.setText(prefs.getString("encounter", emptyDefault));
        img007.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(royce.this, prefs.getString("weighting", emptyDefault));
            }
        });
        final TextView tv6009 = ((TextView) findViewById(R.id.merriam));
        tv6009.setText(prefs.getString("prosecutor", emptyDefault));

        final ImageView img009 = ((ImageView) findViewById(R.id.magic));
        final TextView tv6010 = ((TextView) findViewById(R.id.slide));
        tv6010.setText(prefs.getString("encounter", emptyDefault));
        img009.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(royce.this, prefs.getString("tenerife", emptyDefault));
            }
        });
        final TextView tv6011 = ((TextView) findViewById(R.id.searching));
        tv6011.setText(prefs.getString("doll", emptyDefault));

        final ImageView img011 = ((ImageView) findViewById(R.id.hotels));
        final TextView tv6012 = ((TextView) findViewById(R.id.runaway));
        tv6012.setText(prefs.getString("encounter", emptyDefault));
        img011.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(royce.this, prefs.getString("marsh", emptyDefault));
            }
        });
        final TextView tv6013 = ((TextView) findViewById(R.id.krishnachandra));
        tv6013.setText(prefs.getString("most", emptyDefault));


        final ImageView img013 = ((ImageView) findViewById(R.id.saras));
        final TextView tv6014 = ((TextView) findViewById(R.id.push));
        tv6014.setText(prefs.getString("encounter", emptyDefault));
        img013.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(royce.this, prefs.getString("complained", emptyDefault));
            }
        });
        final TextView tv6015 = ((TextView) findViewById(R.id.ratan));
        tv6015.setText(prefs.getString("tagging", emptyDefault));


        final ImageView img015 = ((ImageView) findViewById(R.id.player));
        final TextView tv6016 = ((TextView) findViewById(R.id.pathik));
        tv6016.setText(prefs.getString("encounter", emptyDefault));
        img015.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(royce.this, prefs.getString("thousands", emptyDefault));
            }
        });
        final TextView tv6017 = ((TextView) findViewById(R.id.retire));
        tv6017.setText(prefs.getString("dhanraj", emptyDefault));
        final ImageView img017 = ((ImageView) findViewById(R.id.founder));
        final TextView tv6018 = ((TextView) findViewById(R.id.grandma));
        tv6018.setText(prefs.getString("encounter", emptyDefault));
        img017.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(royce.this, prefs.getString("singh", emptyDefault));
            }
        });


        // Set in code after setContentView, so this black background replaces whatever the layout
        // declared.
        RelativeLayout myLayout = (RelativeLayout) findViewById(R.id.mainLL);
        myLayout.setBackgroundColor(Color.rgb(0, 0, 0));


        Gson gson = new Gson();
        // "rich" holds JSON mapped onto AppConfig; fields missing from the JSON stay null or 0.
        AppConfig config = gson.fromJson(prefs.getString("rich", emptyDefault), AppConfig.class);

        // AdRule receives an empty string instead of null when the JSON has no rabbi41.
        if (config.rabbi41 == null) config.rabbi41 = emptyDefault;

        // Called before the AdRule checks and the AdHelper count queries below.
        AdHelper.init(this);
        AdRule banks = new AdRule(config.rabbi41);

        // All four must hold, tested left to right with short-circuit: for example, limit 3 and a
        // solution count of 3 fails at once. Because a missing "faarooq" counts as 0, any value of
        // 1 or more blocks the ad, and a missing "joining" reads as false, so by default nothing
        // loads.
        if (AdHelper.getSolutionCount(royce.this, bosePackage) < banks.limit && AdHelper.getDetailCount(royce.this, bosePackage) < banks.extraValue && prefs.getLong("faarooq", 0) < 1 && prefs.getBoolean("joining", false)) {
            // setNetwork and loadAd run only when shouldShow returns true.
            if (AdHelper.shouldShow(royce.this, bosePackage, banks.startAfter, banks.every, banks.priority)) {
                // The rule's network is set first, then its unit is loaded with the rule's delay,
                // keyed by bosePackage like the checks above.
                AdHelper.setNetwork(banks.network);
                AdHelper.loadAd(banks.unitId, royce.this, banks.delay, bosePackage);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pilot, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {

            case R.id.action_share:
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // With an empty web prefix, the shared text is just this app's package name.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, webUrlPrefix + getPackageName());
                sharingIntent.setType(shareType);
                // Started directly without a chooser; if no activity handles the type,
                // startActivity throws ActivityNotFoundException.
                startActivity(sharingIntent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both lifecycle overrides only call the superclass and keep no state of their own.
     */
    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }




    //Helping methods
    public void openAppPage(final Context context, final String appBase) {
        // Becomes true only once an activity from targetPackage has been started, which turns off
        // the web fallback.
        boolean flag = false;
        String appURi = appUriPrefix;
        String webURi = webUrlPrefix;
        // For a suffix s, this link is appUriPrefix followed by s; the fallback below uses
        // webUrlPrefix followed by the same s.
        final Intent appLink = new Intent(Intent.ACTION_VIEW,
                Uri.parse(appURi + appBase));
        PackageManager pm2 = context.getPackageManager();
        // Flag 0 lists every activity that resolves this VIEW intent; an empty list goes straight
        // to the web fallback.
        List<ResolveInfo> activities4 = pm2.queryIntentActivities(appLink, 0);

        // Prefer opening the link in the configured target app, otherwise fall back to the web link
        for (ResolveInfo info : activities4) {
            // Matching is by package name alone; the first matching activity wins, and the break
            // stops the search.
            if (info.activityInfo.applicationInfo.packageName
                    .equals(targetPackage)) {

                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                // NEW_TASK is required when context is not an Activity, and the other two flags
                // bring an existing task forward and clear activities above the target.
                appLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appLink.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                appLink.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component makes the intent explicit, so it goes to that one activity
                // with no chooser.
                appLink.setComponent(name);
                context.startActivity(appLink);
                flag = true;
                break;
            }
        }
        if (flag == false) {
            // The fallback uses no flags or component and does not check that any activity can
            // handle the web link.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webURi + appBase)));
        }
    }

    //Forwards activity results to AdHelper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to AdHelper; super is not called.
        AdHelper.onResult(requestCode, resultCode, data);
    }

}
