/*
 * Loads and shows full-screen interstitial ads from one of three ad SDKs, picked by comparing the
 * name given to setNetwork with three network keys that init reads from the "lives" preferences.
 * loadAd fills an immediate slot (fbAd, gmsAdLoader, unityZone) that shows itself as soon as it
 * loads. prepareAd fills a second slot (fbAdB, gmsInterstitial, unityZoneB) that isAdReady polls
 * and showAd later displays. Shows are counted per day under "solution" keys and clicks or Unity
 * finishes under "detail" keys, which the two getters read back. A non-zero delay routes the show
 * through the gorge activity, and onResult calls showLoaded, where autoShow picks the slot; a
 * boolean preference flag (the toast flag below) gates every toast.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every field is static and shared by all callers, so each loadAd or prepareAd call replaces the
 * host activity, the ad object and the tag of its slot for later callbacks.
 */
public class AdHelper {

    /**
     * Read in init and appended to error codes and messages in logs and toasts.
     */
    private static String errorSuffix;
    /**
     * Set to "-" by init and stripped from the java.sql.Date text to build the day part of counter
     * keys; init must run first, since String.replace rejects a null argument.
     */
    private static String separator;
    /**
     * Activity from the latest loadAd or prepareAd; isAdReady and showAd compare its class name
     * with the caller's, and Unity shows and delayed starts run on it.
     */
    private static Activity host;
    /**
     * The network keys are read in init, and network is tested against gmsKey, then fbKey, then
     * unityKey, so if two stored keys are equal the earlier branch always wins.
     */
    private static String gmsKey;
    private static String fbKey;
    private static String empty;

    // facebook audience network
    private static com.facebook.ads.InterstitialAd fbAd, fbAdB;

    // google mobile services
    private static InterstitialAd gmsAdLoader;
    /**
     * Prepared Google slot filled by prepareAd; gmsAdLoader is the matching immediate slot for
     * loadAd, and showLoaded picks between them by autoShow.
     */
    public static InterstitialAd gmsInterstitial;
    private static AdRequest adRequest;

    // preferences service
    private static SharedPreferences prefs;
    /**
     * Activity from the latest load or prepare, used for toasts raised inside ad callbacks.
     */
    private static Context toastContext;
    /**
     * Application context set only by showAd; isAdReady and showLoaded toast with it, so it is
     * null until the first showAd call.
     */
    private static Context appContext;

    /**
     * Counts loadAd and prepareAd calls; it is reset only by the first init, and isAdReady returns
     * false while it is zero.
     */
    private static int showCount;
    /**
     * Request code passed to startActivityForResult; onResult ignores any result carrying another
     * code.
     */
    private static int requestCode;

    // requested ad
    private static String network;
    /**
     * Tag of the latest showAd or showWhenLoaded call; showLoaded does not read it and takes a tag
     * from preferences instead.
     */
    public static String adTag;

    /**
     * True after showWhenLoaded and false after showAd; showLoaded uses it to choose the loadAd
     * slot or the prepareAd slot.
     */
    private static boolean autoShow;
    private static Activity lastActivity;

    private static String pendingTag, membership;

    // for unity
    public static String unityZone = "";
    /**
     * Game id and placement parsed from a "gameId#placement" unit id, with loadAd filling the
     * plain pair and prepareAd the B pair; each parse first resets its pair to empty.
     */
    public static String unityGameId = "";
    public static String unityZoneB = "";
    public static String unityGameIdB= "";
    private static String unityKey;

    /**
     * Click and finish callbacks read placementA (set by loadAd) or placementC (set by prepareAd)
     * when they fire, not when the listener is made.
     */
    public static String placementA, placementB, placementC;

    /**
     * The name is lowercased but the stored keys are not, so a key with capitals never matches; a
     * null name throws here.
     */
    public static void setNetwork(String net) {
        network = net.toLowerCase();
    }

    /**
     * Runs its body only while fbKey is null, so the first call fixes the keys, counters and
     * request code and later calls change nothing.
     */
    public static void init(Activity activity) {
        if (fbKey == null) {
            prefs = activity.getSharedPreferences("lives", 0);
            showCount = 0;
            empty = "";
            errorSuffix = prefs.getString("wyconda", empty);
            membership = prefs.getString("membership", empty);
            fbKey = prefs.getString("carbonate", empty);
            gmsKey = prefs.getString("sphere", empty);
            unityKey = prefs.getString("rogue", empty);
            // The stored request code must parse as an int, or init throws NumberFormatException;
            // the fallback default is the membership string.
            requestCode = Integer.parseInt(prefs.getString("mania", membership));
            separator = "-";
        }// if
    }// init

    /**
     * Reads today's "solution" counter for adName, which showAd and showWhenLoaded raise; the key
     * joins "solution", the day as eight digits with dashes removed, and the tag, so it starts
     * again at 0 each day.
     */
    public static long getSolutionCount(Activity activity, String adName) {
        Date date = new Date(System.currentTimeMillis());
        String currentDate = date.toString();
        currentDate = currentDate.replace(separator, empty);
        String key = "solution" + currentDate + adName;
        prefs = activity.getSharedPreferences("lives", 0);
        return Long.valueOf(prefs.getLong(key, 0));
    }// getSolutionCount


    /**
     * Reads today's "detail" counter for adName, built like the solution key; it rises on Google
     * leave-app events, Facebook clicks and Unity finishes that were completed or errored.
     */
    public static long getDetailCount(Activity activity, String adName) {
        Date date = new Date(System.currentTimeMillis());
        String currentDate = date.toString();
        currentDate = currentDate.replace(separator, empty);
        String key = "detail" + currentDate + adName;
        prefs = activity.getSharedPreferences("lives", 0);
        return Long.valueOf(prefs.getLong(key, 0));
    }// getDetailCount


    /**
     * Counts this call and returns true on call firstContact+1, then every firstShow calls after,
     * while the stored cap counter stays below firstShowDiff; e.g. firstContact 3 and firstShow 2
     * give false, false, false, true, false, true. Null arguments throw when unboxed.
     */
    public static Boolean shouldShow(Activity activity, String firstName, Long firstContact, Long firstShow, Long firstShowDiff) {
        // show x1 after y4 calls, show x2 after y4 + y5 calls, ...

        prefs = activity.getSharedPreferences("lives", 0);
        SharedPreferences.Editor editor = prefs.edit();
        String key1 = "songs" + firstName;
        // The counter is saved before the decision, so every call counts, including those that
        // return false.
        Long firstLabel = Long.valueOf(prefs.getLong(key1, 0)) + 1;
        editor.putLong(key1, firstLabel);
        editor.apply();

        prefs = activity.getSharedPreferences("lives", 0);
        String key2 = "waterloo" + firstName;
        // This counter is only read here, never written in this class, and it acts as the ceiling
        // check against firstShowDiff.
        Long secondLabel = prefs.getLong(key2, 0);
        Long secondContact = (firstLabel - firstContact) - 1;

        if (firstLabel > firstContact) {
            // firstShow must be non-zero; a zero makes the remainder throw ArithmeticException,
            // which nothing here catches.
            if (secondContact % firstShow == 0) {
                if (secondLabel < firstShowDiff) {
                    return true;
                }// if
            }// if
        }// if

        return false;
    }// shouldShow


    /**
     * Starts loading an ad into the immediate slot for the current network and shows it as soon as
     * the SDK reports it ready; adName becomes the tag for click counting and for the show count
     * on the Google path.
     */
    public static void loadAd(String adUnitId, Activity activity, Long delay, String adName) {
        prefs = activity.getSharedPreferences("lives", 0);

        try {
            host = activity;
            toastContext = activity;
            placementA = adName;
            placementB = adName;
            pendingTag = pendingTag;
            showCount++;

            // An unknown network name runs none of the branches and loadAd returns silently.
            if (network.equals(gmsKey)) {
                gmsAdLoader = new InterstitialAd(activity);
                gmsAdLoader.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                gmsAdLoader.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (gmsAdLoader != null) {
                            // The Google path alone goes through showWhenLoaded, so it is the only
                            // one that counts a "solution" show and honours delay.
                            showWhenLoaded(host, delay, adName);
                        }// if
                    }// onAdLoaded

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // Errors are always printed, and toasted only when the toast flag is set.
                        if (prefs.getBoolean("andreas", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }// if
                    }// onAdFailedToLoad

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }// onAdOpened

                    // Leaving the app from the ad counts once for today's placementA tag and once
                    // for the daily total, whose key suffix is another stored string.
                    @Override
                    public void onAdLeftApplication() {
                        // increase placement counts
                        SharedPreferences.Editor editor = prefs.edit();
                        Date date = new Date(System.currentTimeMillis());
                        String currentDate = date.toString();
                        currentDate = currentDate.replace(separator, empty);
                        String key1 = "detail" + currentDate + placementA;
                        // placementA is read at callback time, so if loadAd runs again before this
                        // fires, the newer tag gets the count.
                        editor.putLong(key1, 1 + prefs.getLong(key1, 0));
                        // increase total number of ads per day
                        String key2 = "detail" + currentDate + prefs.getString("threesomes", empty);
                        editor.putLong(key2, 1 + prefs.getLong(key2, 0));
                        // save
                        editor.apply();
                        // update
                        prefs = host.getSharedPreferences("lives", 0);
                    }// onAdLeftApplication

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when when the interstitial ad is closed.
                    }// onAdClosed
                });

                gmsAdLoader.loadAd(adRequest);

            } else if (network.equals(fbKey)) {
                // The Facebook path shows the ad directly in onAdLoaded, with no delay and no
                // "solution" count.
                fbAd = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                fbAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("andreas", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }// if
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbAd != null) {
                            fbAd.show();
                        }// if
                    }

                    // A click counts for placementA and for the daily total, just as the Google
                    // leave-app event does.
                    @Override
                    public void onAdClicked(Ad ad) {
                        // increase placement counts
                        SharedPreferences.Editor editor = prefs.edit();
                        Date date = new Date(System.currentTimeMillis());
                        String currentDate = date.toString();
                        currentDate = currentDate.replace(separator, empty);
                        String key1 = "detail" + currentDate + placementA;
                        editor.putLong(key1, 1 + prefs.getLong(key1, 0));
                        // increase total number of ads per day
                        String key2 = "detail" + currentDate + prefs.getString("threesomes", empty);
                        editor.putLong(key2, 1 + prefs.getLong(key2, 0));
                        // save
                        editor.apply();
                        // update
                        prefs = host.getSharedPreferences("lives", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                });

                fbAd.loadAd();

            } else if (network.equals(unityKey)) {
                // The unit id must split on "#" into exactly two parts, e.g. "123#video" gives
                // game id "123" and zone "video"; any other count skips to the toast below.
                String[] key = adUnitId.split("#");
                unityGameId = "";
                unityZone = "";

                if (key.length == 2) {
                    unityGameId = key[0];
                    unityZone = key[1];
                    // Initializes only when the placement is not ready yet. If it is already
                    // ready, it is shown at once.
                    if (!UnityAds.isReady(unityZone)) {
                        // The listener shows the ad only when the ready placement equals
                        // unityZone; the last argument passes the toast flag on to the SDK.
                        UnityAds.initialize(host, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                if (placementId.equals(unityZone)) {
                                    UnityAds.show(host, unityZone);
                                }// if
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                                // do nothing
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Completed and errored finishes both raise the detail counters; a
                                // skip adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) { // finished without error
                                    // increase placement counts
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date date = new Date(System.currentTimeMillis());
                                    String currentDate = date.toString();
                                    currentDate = currentDate.replace(separator, empty);
                                    String key1 = "detail" + currentDate + placementA;
                                    editor.putLong(key1, 1 + prefs.getLong(key1, 0));
                                    // increase total number of ads per day
                                    String key2 = "detail" + currentDate + prefs.getString("threesomes", empty);
                                    editor.putLong(key2, 1 + prefs.getLong(key2, 0));
                                    // save
                                    editor.apply();
                                    // update
                                    prefs = host.getSharedPreferences("lives", 0);
                                }// if

                                else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // Do not count an impression on user skip
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    // increase placement counts
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date date = new Date(System.currentTimeMillis());
                                    String currentDate = date.toString();
                                    currentDate = currentDate.replace(separator, empty);
                                    String key1 = "detail" + currentDate + placementA;
                                    editor.putLong(key1, 1 + prefs.getLong(key1, 0));
                                    // increase total number of ads per day
                                    String key2 = "detail" + currentDate + prefs.getString("threesomes", empty);
                                    editor.putLong(key2, 1 + prefs.getLong(key2, 0));
                                    // save
                                    editor.apply();
                                    // update
                                    prefs = host.getSharedPreferences("lives", 0);
                                }// else if
                            }// onUnityAdsFinish

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("andreas", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }// if
                            }// onUnityAdsError
                        }, prefs.getBoolean("andreas", false)); // events
                    }// if
                    else {
                        // If the zone is already ready the ad is shown at once, again with no
                        // delay and no "solution" count.
                        UnityAds.show(host, unityZone);
                    }// else
                }// if
                else if (prefs.getBoolean("andreas", false)) {
                    // Only a malformed unit id reaches this toast, which shows a stored message
                    // string.
                    Toast.makeText(toastContext, prefs.getString("farhad", empty), Toast.LENGTH_LONG).show();
                }// else
            }// unity
        } catch (Exception e) {
            // Any exception, including the NullPointerException raised when setNetwork has not
            // run, is printed and toasted here, and no ad loads.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("andreas", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }// if
        }// catch
    }// loadAd


    /**
     * Loads an ad into the prepared slot without showing it; the caller checks isAdReady and then
     * calls showAd, and adName becomes placementC for click counting.
     */
    public static void prepareAd(String adUnitId, Activity activity, String adName) {
        prefs = activity.getSharedPreferences("lives", 0);

        try {
            host = activity;
            toastContext = activity;
            pendingTag = pendingTag;
            placementC = adName;
            placementB = adName;
            showCount++;

            if (network.equals(gmsKey)) {
                gmsInterstitial = new InterstitialAd(activity);
                gmsInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                gmsInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }// onAdLoaded

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("blind", errorCode + errorSuffix);
                        if (prefs.getBoolean("andreas", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }// onAdFailedToLoad

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }// onAdOpened

                    @Override
                    public void onAdLeftApplication() {
                        // increase placement counts
                        SharedPreferences.Editor editor = prefs.edit();
                        Date date = new Date(System.currentTimeMillis());
                        String currentDate = date.toString();
                        currentDate = currentDate.replace(separator, empty);
                        // Uses placementC, so prepared ads and immediate ads count clicks under
                        // separate tags.
                        String key1 = "detail" + currentDate + placementC;
                        editor.putLong(key1, 1 + prefs.getLong(key1, 0));
                        // increase total number of ads per day
                        String key2 = "detail" + currentDate + prefs.getString("threesomes", empty);
                        editor.putLong(key2, 1 + prefs.getLong(key2, 0));
                        // save
                        editor.apply();
                        // update
                        prefs = host.getSharedPreferences("lives", 0);
                    }// onAdLeftApplication

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when when the interstitial ad is closed.
                    }// onAdClosed
                });

                gmsInterstitial.loadAd(adRequest);


            } else if (network.equals(fbKey)) {
                fbAdB = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                fbAdB.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("blind", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("andreas", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }// if
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // do nothing
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // increase placement counts
                        SharedPreferences.Editor editor = prefs.edit();
                        Date date = new Date(System.currentTimeMillis());
                        String currentDate = date.toString();
                        currentDate = currentDate.replace(separator, empty);
                        String key1 = "detail" + currentDate + placementC;
                        editor.putLong(key1, 1 + prefs.getLong(key1, 0));
                        // increase total number of ads per day
                        String key2 = "detail" + currentDate + prefs.getString("threesomes", empty);
                        editor.putLong(key2, 1 + prefs.getLong(key2, 0));
                        // save
                        editor.apply();
                        // update
                        prefs = host.getSharedPreferences("lives", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });

                fbAdB.loadAd();

            } else if (network.equals(unityKey)) {
                String[] key = adUnitId.split("#");
                unityGameIdB= "";
                unityZoneB = "";

                if (key.length == 2) {
                    unityGameIdB = key[0];
                    unityZoneB = key[1];
                    // Initialises only if the zone is not yet ready, and the ready callback does
                    // nothing, so the ad appears only through showLoaded with unityZoneB.
                    if (!UnityAds.isReady(unityZoneB)) {
                        UnityAds.initialize(host, unityGameIdB, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // do nothing
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                                // do nothing
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) { // finished without error
                                    // increase placement counts
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date date = new Date(System.currentTimeMillis());
                                    String currentDate = date.toString();
                                    currentDate = currentDate.replace(separator, empty);
                                    String key1 = "detail" + currentDate + placementC;
                                    editor.putLong(key1, 1 + prefs.getLong(key1, 0));
                                    // increase total number of ads per day
                                    String key2 = "detail" + currentDate + prefs.getString("threesomes", empty);
                                    editor.putLong(key2, 1 + prefs.getLong(key2, 0));
                                    // save
                                    editor.apply();
                                    // update
                                    prefs = host.getSharedPreferences("lives", 0);
                                }// if

                                else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // Do not count an impression on user skip
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    // increase placement counts
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date date = new Date(System.currentTimeMillis());
                                    String currentDate = date.toString();
                                    currentDate = currentDate.replace(separator, empty);
                                    String key1 = "detail" + currentDate + placementC;
                                    editor.putLong(key1, 1 + prefs.getLong(key1, 0));
                                    // increase total number of ads per day
                                    String key2 = "detail" + currentDate + prefs.getString("threesomes", empty);
                                    editor.putLong(key2, 1 + prefs.getLong(key2, 0));
                                    // save
                                    editor.apply();
                                    // update
                                    prefs = host.getSharedPreferences("lives", 0);
                                }// else if
                            }// onUnityAdsFinish

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("andreas", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }// if
                            }// onUnityAdsError
                        }, prefs.getBoolean("andreas", false)); // events
                    }// if
                }// if
            }// unity
            else if (prefs.getBoolean("andreas", false)) {
                SharedPreferences prefs = toastContext.getSharedPreferences("lives", 0);
                Toast.makeText(toastContext, prefs.getString("farhad", empty), Toast.LENGTH_LONG).show();
            }// else
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("blind", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("andreas", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }// if
        }// catch
    }// prepareAd

    /**
     * Reports whether the prepared slot can be shown now for this activity, and returns false
     * whenever any step of the chain below fails.
     */
    public static boolean isAdReady(Activity activity) {
        // cannot show without setup if host is null
        if (host == null) {
            return false;
        }// if
        if (activity == null) {
            return false;
        }// if
        prefs = activity.getSharedPreferences("lives", 0);

        // can only show for same activity as host
        if (!(host.getLocalClassName().equals(activity.getLocalClassName()))) {
            return false;
        }// if

        try {
            if (showCount == 0) {
                return false;
            }// if

            if (network.equals(gmsKey)) {
                if (gmsInterstitial == null) {
                    return false;
                }// if
                return gmsInterstitial.isLoaded();
            } else if (network.equals(fbKey)) {
                if (fbAdB == null) {
                    return false;
                }// if
                return fbAdB.isAdLoaded();
            } else if (network.equals(unityKey)) {
                // Clears the immediate-path Unity ids, then answers from the prepared zone.
                unityGameId = "";
                unityZone = "";
                return UnityAds.isReady(unityZoneB);
            } else if (prefs.getBoolean("andreas", false)) {
                Toast.makeText(appContext, prefs.getString("farhad", empty), Toast.LENGTH_LONG).show();
            }// else
        } catch (Exception e) {
            Log.e("blind", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("andreas", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }// if
        }// catch

        // Reached by an unknown network or a caught exception.
        return false;
    }// isAdReady

    /**
     * Counts a "solution" show for adTag and shows the prepared slot, at once or through gorge
     * when delay is non-zero; host must already be set by prepareAd or loadAd, or the name check
     * throws into the catch.
     */
    public static void showAd(Activity activity, long delay, String adTag) {

        prefs = activity.getSharedPreferences("lives", 0);
        autoShow = false;

        try {
            lastActivity = activity;
            appContext = activity.getApplicationContext();

            // When the caller's activity class differs from host, a stored message is toasted and
            // the method returns before counting anything.
            if (!(host.getLocalClassName().equals(lastActivity.getLocalClassName()))) {
                if (prefs.getBoolean("andreas", false)) {
                    SharedPreferences prefs = appContext.getSharedPreferences("lives", 0);
                    Toast.makeText(appContext, prefs.getString("axes", empty), Toast.LENGTH_LONG).show();
                }// if
                return;
            }// if

            AdHelper.adTag = adTag;

            // increase placement counts
            SharedPreferences.Editor editor = prefs.edit();
            Date date = new Date(System.currentTimeMillis());
            String currentDate = date.toString();
            currentDate = currentDate.replace(separator, empty);
            String key1 = "solution" + currentDate + adTag;
            // Raises today's counter for this tag and the daily total; getSolutionCount reads the
            // former.
            editor.putLong(key1, 1 + prefs.getLong(key1, 0));
            // increase total number of ads per day
            String key2 = "solution" + currentDate + prefs.getString("threesomes", empty);
            editor.putLong(key2, 1 + prefs.getLong(key2, 0));
            // save
            editor.apply();
            // load new prefs
            prefs = activity.getSharedPreferences("lives", 0);

            // The delay and a stored string are sent as extras, and the ad shows only if onResult
            // later gets requestCode with RESULT_OK.
            if (delay != 0) {
                Intent intent = new Intent(appContext, gorge.class);
                intent.putExtra("monaco", delay);
                intent.putExtra("ding", prefs.getString("ding", empty));
                lastActivity.startActivityForResult(intent, requestCode);
            }// if
            else {
                showLoaded();
            }// else

        } catch (Exception e) {
            Log.e("blind", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("andreas", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }// if
        }// catch
    }// showAd

    /**
     * Same counting and delay flow as showAd but for the immediate slot, with no check on the
     * activity; the Google load callback calls it.
     */
    public static void showWhenLoaded(Activity activity, long delay, String adTag) {

        prefs = activity.getSharedPreferences("lives", 0);
        autoShow = true;

        try {
            AdHelper.adTag = adTag;

            // increase placement counts
            SharedPreferences.Editor editor = prefs.edit();
            Date date = new Date(System.currentTimeMillis());
            String currentDate = date.toString();
            currentDate = currentDate.replace(separator, empty);
            String key1 = "solution" + currentDate + adTag;
            editor.putLong(key1, 1 + prefs.getLong(key1, 0));
            // increase total number of ads per day
            String key2 = "solution" + currentDate + prefs.getString("threesomes", empty);
            editor.putLong(key2, 1 + prefs.getLong(key2, 0));
            // save
            editor.apply();
            // load new prefs
            prefs = activity.getSharedPreferences("lives", 0);

            if (delay != 0) {
                // Before starting gorge, one stored string is copied under the key that showLoaded
                // later writes with the show tag.
                prefs.edit().putString("vioxx", prefs.getString("warming", empty)).apply();

                Intent intent = new Intent(toastContext, gorge.class);
                intent.putExtra("monaco", delay);
                intent.putExtra("ding", prefs.getString("ding", empty));
                // Starts the activity from host rather than the activity passed in.
                host.startActivityForResult(intent, requestCode);
            }// if
            else {
                showLoaded();
            }// else
        }// try
        catch (Exception e) {
            if (prefs.getBoolean("andreas", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }// if
        }// catch
    }// showWhenLoaded


    /**
     * Releases ads of the current network: Google slots are only set to null, Facebook ads get
     * destroy() but stay in their fields, and Unity needs nothing; a null network does nothing.
     */
    public static void destroyAd(Activity activity) {
        try {
            if (network != null) {
                if (network.equals(gmsKey)) {
                    if (gmsInterstitial != null) {
                        gmsInterstitial = null;
                    }// if
                    if (gmsAdLoader != null) {
                        gmsAdLoader = null;
                    }// if
                } else if (network.equals(fbKey)) {
                    if (fbAdB != null) {
                        fbAdB.destroy();
                    }// if
                    if (fbAd != null) {
                        fbAd.destroy();
                    }// if
                } else if (!network.equals(unityKey)) {
                    if (prefs.getBoolean("andreas", false)) {
                        Toast.makeText(activity, prefs.getString("farhad", empty), Toast.LENGTH_LONG).show();
                    }// if
                }// otherwise
            }// if
        } catch (Exception e) {
            Log.e("blind", e.getMessage());
            if (prefs.getBoolean("andreas", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }// if
        }// catch
    }// destroyAd


    /**
     * Must get the activity result forwarded to it; only the matching request code with RESULT_OK
     * shows the ad, and any other result drops it.
     */
    static void onResult(int resultRequest, int resultCode, Intent data) {
        if (resultRequest == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoaded();
            }// if
        }// if
    }// onResult


    /**
     * Shows the slot that autoShow picks for the current network, saving a tag read from
     * preferences under a fixed key just before the show call.
     */
    static void showLoaded() {
        try {
            // show ad
            String adTag = prefs.getString("bhadranidhi", empty);

            if (network.equals(gmsKey)) {
                // autoShow true means the ad came from loadAd, so the immediate slot is shown; a
                // null slot is skipped silently.
                if (autoShow) {
                    if (gmsAdLoader != null) {
                        prefs.edit().putString("vioxx", adTag).apply();
                        gmsAdLoader.show();
                    }// if
                }// if
                else {
                    if (gmsInterstitial != null) {
                        prefs.edit().putString("vioxx", adTag).apply();
                        gmsInterstitial.show();
                    }// if
                }// else
            }// if
            else if (network.equals(fbKey)) {
                if (autoShow) {
                    if (fbAd != null) {
                        prefs.edit().putString("vioxx", adTag).apply();
                        fbAd.show();
                    }// if
                }// if
                else {
                    if (fbAdB != null) {
                        prefs.edit().putString("vioxx", adTag).apply();
                        fbAdB.show();
                    }// if
                }// else
            }// if
            else if (network.equals(unityKey)) {
                // Unity shows are called without a readiness check, on the host activity.
                if (autoShow) {
                    prefs.edit().putString("vioxx", adTag).apply();
                    UnityAds.show(host, unityZone); // zone placement
                } else {
                    prefs.edit().putString("vioxx", adTag).apply();
                    UnityAds.show(host, unityZoneB); // zone placement
                }// else
            }// if
            else if (prefs.getBoolean("andreas", false)) {
                Toast.makeText(appContext, prefs.getString("farhad", empty), Toast.LENGTH_LONG).show();
            }// else
        }// try
        catch (Exception e) {
            Log.e("blind", e.getMessage());
            if (prefs.getBoolean("andreas", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }// if
        }// catch
    }// showLoaded
}// AdHelper
