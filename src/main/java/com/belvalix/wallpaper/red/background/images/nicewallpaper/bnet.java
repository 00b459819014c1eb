/*
 * Shows bundled wallpaper images in a Gallery, decodes the full-size image for the selected item
 * on a background task, and lets the user set it as the wallpaper, save it to Downloads or share
 * it through a FileProvider. onCreate first copies key/value pairs from an encoded raw resource
 * into the "lives" preferences and reads many strings from them. It then compares a cached config
 * version with a version number stored in Firebase, and from that it reuses the cached config,
 * downloads a new one or seeds the remote node. applyConfig() reads the cached JSON config and
 * uses AdRule and AdHelper to load or prepare ads, gated by counters and flags kept in the same
 * preferences. The Gallery adapter counts how often it binds a view and calls showPreparedAd()
 * once config thresholds are passed.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Activity that shows the bundled wallpapers in a Gallery and can set, save or share the selected
 * one. All of its state is kept in the "lives" preferences, which loadBundledConfig() fills from a bundled
 * raw file at startup.
 */
public class bnet extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{

	/**
	 * Number of onResume calls in this instance; the first one, right after onCreate, prepares no
	 * ad.
	 */
	long receiving;
	/**
	 * Number of times getView has reached its ad threshold; while it is 0 the first-ad threshold
	 * applies, afterwards the repeat threshold.
	 */
	long taran;
	/**
	 * Reassigned after every apply(), so each read goes through the current preferences instance.
	 */
	SharedPreferences howell;
	String dedication;
	String tejeshwar;

	String imdb;
	String titanic;
	String hussein;
	String snorkeling;
	String output;
	String marital;
	String intended;
	String sohil;
	String gagan;
	String lilies;
	String dhikshit;
	String authored;
	String mansfield;
	String fort;
	String manoj;
	String bradford;

	/**
	 * Shared editor. Several methods replace it with a fresh edit() before queuing their writes.
	 */
	SharedPreferences.Editor comments;
	private ImageView imageView;
	/**
	 * Version number read from the remote "weight" child, or borders when that node is missing.
	 */
	Long outlet;

	/**
	 * Version of the cached config from "convert"; it becomes borders when no cached config
	 * exists.
	 */
	Long xxxx;

	AppConfig seizures;
	AppConfig slovak;
	String abdullah;

	boolean latency;

	FirebaseDatabase york;
	DatabaseReference bikram;
	boolean aristotle;
	AdEntry victim;
	AdEntry sisters;
	private Gallery gallery;
	String ishir;

	String uddhar;
	String kauai;
	String presidents;
	String leon;
	String booked;
	private Bitmap picture;
	private ArrayList<Integer> thumbnailIds;
	private ArrayList<Integer> imageIds;
	private DecodeTask decodeTask;
	String emerges;
	String jackpot;
	/**
	 * Parsed from "cubes". It is the exclusive bound for the random draws in onCreate and the
	 * quality argument in shareImage.
	 */
	int rama;
	String spires;
	String eddy;
	/**
	 * Action to resume after the permission dialog: 1 saves, 2 shares.
	 */
	int pendingAction;
	String savedName;
	boolean infousa;
	/**
	 * Count of getView calls since the last ad threshold was reached; it is reset to 0 each time
	 * the threshold is hit.
	 */
	int cant = 0;
	String ionamin;
	String growing;
	String poetic;
	String bars;
	String smoked;
	/**
	 * Random value from 1 to rama, drawn once per onCreate and compared with the config's parcel
	 * in applyConfig().
	 */
	long barron;
	AppConfig mLocalConfig;
	String grace;
	/**
	 * Default config version, parsed from "cubes" like rama.
	 */
	long borders;

	AdEntry extension;
	String johnston;
	long digimon;

	int permissionRequest;

	/**
	 * The order matters: the preferences must be filled before the getString calls, and the
	 * gallery must exist before any Firebase callback reaches applyConfig().
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		receiving = 0;
		taran=0;
		SharedPreferences userData = getSharedPreferences("lives", 0);
		howell = userData;
		comments = howell.edit();
		loadBundledConfig();
		eddy = "";
		abdullah = howell.getString("membership", eddy);
		tejeshwar = howell.getString("dasharathi", eddy);
		presidents = howell.getString("buzz", eddy);
		emerges = howell.getString("hello", eddy);
		johnston = howell.getString("noble", eddy);
		kauai = howell.getString("abduljaleel", eddy);
		intended = howell.getString("disturbed", eddy);
		marital = howell.getString("adityanandana", eddy);
		manoj = howell.getString("delicate", eddy);
		gagan = howell.getString("compares", eddy);
		output = howell.getString("auckland", eddy);
		mansfield = howell.getString("cannon", eddy);
		uddhar = howell.getString("bose", eddy);
		dhikshit = howell.getString("melodies", eddy);
		spires = howell.getString("autos", eddy);
		booked = howell.getString("bhadranidhi", eddy);
		smoked = howell.getString("warming", eddy);
		bars = howell.getString("della", eddy);
		authored = howell.getString("crises", eddy);
		hussein = howell.getString("wyconda", eddy);
		leon = howell.getString("honestly", eddy);
		growing = howell.getString("romania", eddy);
		poetic = howell.getString("optimism", eddy);
		ishir = howell.getString("desktop", eddy);
		titanic = howell.getString("relieve", eddy);
		ionamin = howell.getString("pinkworld", eddy);
		snorkeling = howell.getString("talent", eddy);
		imdb = howell.getString("coup", eddy);
		jackpot = howell.getString("atulatulya", eddy);
		lilies = howell.getString("highs", eddy);
		fort = howell.getString("bytes", eddy);
		tejeshwar = howell.getString("dasharathi", eddy);
		dedication = howell.getString("pastel", eddy);
		sohil = howell.getString("creole", eddy);
		bradford = howell.getString("ramashray", eddy);
		// abdullah is the fallback here, so a missing "cubes" or "indushekhar" is parsed from the
		// "membership" string. A value that is not a number throws NumberFormatException and
		// aborts onCreate.
		borders = Long.parseLong(howell.getString("cubes", abdullah));
		digimon = Long.parseLong(howell.getString("indushekhar", abdullah));
		rama = Integer.parseInt(howell.getString("cubes", abdullah));
		rama = Integer.parseInt(howell.getString("cubes", abdullah));
		int now_version = 0;
		try
		{
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			now_version = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		cant = 0;
		AdHelper.init(this);
		// Random.nextInt(rama) needs rama above 0 and returns 0 to rama-1, so barron lies from 1
		// to rama; with rama 100 it is 1 to 100.
		barron = (new Random()).nextInt(rama) + 1;
		comments = howell.edit();
		comments.putString("vioxx", kauai);
		// "martinique" counts launches across runs. The next three counters start again from 0 on
		// every launch.
		long eagle_1 = howell.getLong("martinique", 0L);
		comments.putLong("martinique", eagle_1 + 1L);
		comments.putLong("nambi", 0L);
		comments.putLong("amoha", 0L);
		comments.putLong("chooses", 0L);

		// Each placement string gets its own random value from 1 to rama, stored under "waterloo"
		// plus that string.
		int eagle_ = new Random().nextInt(rama) + 1;

		comments.putLong("waterloo" + emerges, eagle_);
		int eagle_tt19 = new Random().nextInt(rama) + 1;

		comments.putLong("waterloo" + johnston, eagle_tt19);
		int eagle_tt = new Random().nextInt(rama) + 1;
		int eagle_7 = eagle_tt;

		comments.putLong("waterloo" + intended, eagle_7);
		int eagle_ttcc = new Random().nextInt(rama) + 1;
		int eagle_8 = eagle_ttcc;

		comments.putLong("waterloo" + marital, eagle_8);
		int eagle_t = new Random().nextInt(rama) + 1;
		int eagle_d = eagle_t;

		comments.putLong("waterloo" + gagan, eagle_d);
		int eagle_tt0 = new Random().nextInt(rama) + 1;
		int eagle_9 = eagle_tt0;

		comments.putLong("waterloo" + output, eagle_9);
		int eagle_tt1 = new Random().nextInt(rama) + 1;
		int eagle_e = eagle_tt1;

		comments.putLong("waterloo" + uddhar, eagle_e);
		int eagle_tt2 = new Random().nextInt(rama) + 1;
		int eagle_a = eagle_tt2;

		comments.putLong("waterloo" + dhikshit, eagle_a);
		// Every launch sets "joining" again. applyConfig() may clear it, and while it is false no
		// ad gate in this class passes. "andreas" starts false, which keeps the error toasts
		// hidden.
		comments.putBoolean("joining", true);
		comments.putBoolean("andreas", false);
		String hellen_herman_key = howell.getString("carla", eddy);

		comments.putString("ding", hellen_herman_key);
		comments.apply();
		// apply() updates the in-memory map at once, so the reads that follow already see the
		// values queued above.
		howell = getSharedPreferences("lives", 0);
		// Sets up the layout and the adapter before any Firebase callback can run applyConfig().
		setUpGallery();
		Gson gson = new Gson();
		// "rich" holds the cached config as JSON and "convert" holds its version. When "rich" is
		// empty, xxxx stays 0.
		String hellen_herman_key_ncz = eddy;
		hellen_herman_key_ncz = howell.getString("rich", eddy);
		victim = new AdEntry();
		xxxx = 0L;
		if (!hellen_herman_key_ncz.equals(eddy))
		{
			victim.entry = gson.fromJson(hellen_herman_key_ncz, AppConfig.class);
			xxxx = howell.getLong("convert", 0L);
			victim.weight = xxxx;
		}
		// A version of 0 means there is no usable cache, so the default config is stored and
		// counts as version borders.
		if (xxxx.longValue() == 0)
		{
			storeDefaultConfig();
			xxxx = borders;
		}
		// Without a network, the cached config is used only when its version is at least borders.
		boolean net1 = isOnline();
		if (net1)
		{
			try
			{
				if (isPlayServicesAvailable(this))
				{
					outlet = null;
					york = FirebaseDatabase.getInstance();
					bikram = york.getReference(spires + howell.getString("gwen", eddy)).child("weight");
					aristotle = false;
					// The version is read from the "weight" child of the node named by spires plus
					// "gwen", the same node that uploadDefaultConfig() and fetchRemoteConfig()
					// use.
					DatabaseReference bi = york.getReference(spires + howell.getString("gwen", eddy)).child("weight");
					bi.addListenerForSingleValueEvent(new ValueEventListener()
					{
						@Override
						public void onDataChange(DataSnapshot he)
						{
							aristotle = true;
							// A missing remote node is first seeded by uploadDefaultConfig() and then treated
							// as version borders.
							outlet = he.getValue(Long.class);
							if (outlet == null)
							{
								uploadDefaultConfig();
								outlet = new Long(borders);
							}
							// Long.equals compares the values. Example with borders 3: cache 5 and
							// remote 5 applies the cache; cache 5 and remote 6 fetches; remote 999
							// with cache 5 applies the cache, while remote 999 with cache 2
							// fetches.
							if (outlet.equals(xxxx))
							{
								applyConfig();
							} else if (outlet.longValue() == 999L)
							{
								if (xxxx >= borders)
								{
									applyConfig();
								} else
								{
									fetchRemoteConfig();
								}
							} else
							{
								fetchRemoteConfig();
							}
						}

						@Override
						public void onCancelled(DatabaseError he)
						{
							// A read error shows its message only when "andreas" is set, then
							// falls back to the cache under the same borders rule.
							aristotle = true;
							Context context = getApplicationContext();
							SharedPreferences hellen_herman_userData = context.getSharedPreferences("lives", MODE_PRIVATE);
							boolean hellen_herman_boolean = hellen_herman_userData.getBoolean("andreas", false);
							if (hellen_herman_boolean)
							{
								Toast.makeText(bnet.this, he.getMessage(),
										Toast.LENGTH_LONG).show();
							}
							if (xxxx >= borders)
							{
								applyConfig();
							}
						}
					});
				} else
				{
					// Without Play Services, Firebase is skipped and the same cache fallback
					// applies.
					Context context = getApplicationContext();
					SharedPreferences hellen_herman_userData = context.getSharedPreferences("lives", MODE_PRIVATE);
					boolean hellen_herman_boolean = hellen_herman_userData.getBoolean("andreas", false);
					if (hellen_herman_boolean)
					{
						Toast.makeText(this, "logan", Toast.LENGTH_LONG).show();
					}
					if (xxxx >= borders)
					{
						applyConfig();
					}
				}
			} catch (Exception e)
			{
				// Any exception raised while setting up the Firebase read ends in the same
				// fallback as a cancelled read.
				Context context = getApplicationContext();
				SharedPreferences hellen_herman_userData = context.getSharedPreferences("lives", MODE_PRIVATE);
				boolean hellen_herman_boolean = hellen_herman_userData.getBoolean("andreas", false);
				if (hellen_herman_boolean)
				{
					Toast.makeText(this, e.getMessage(),
							Toast.LENGTH_LONG).show();
				}
				if (xxxx >= borders)
				{
					applyConfig();
				}
			}
		} else
		{
			if (xxxx >= borders)
			{
				applyConfig();
			}
		}
	}

	/**
	 * The answer arrives in onRequestPermissionsResult, where pendingAction selects the action to
	 * resume.
	 */
	private void requestStoragePermission()
	{
		// permissionRequest is never assigned here, so the request code is 0.
		// onRequestPermissionsResult does not look at the code anyway.
		String hellen_herman_tt = "android.permission.WRITE_EXTERNAL_STORAGE";
		ActivityCompat.requestPermissions(this, new String[]{hellen_herman_tt, "android.permission.READ_EXTERNAL_STORAGE", hellen_herman_tt}, permissionRequest);
	}

	/**
	 * Builds the default config from preference strings, with every rabbi rule empty, and writes
	 * it together with version borders over the whole remote node. It needs york, which onCreate
	 * sets before the listener that calls this can fire.
	 */
	private void uploadDefaultConfig()
	{
		seizures = new AppConfig();
		// Each Long.parseLong throws if its preference value is missing or not numeric.
		seizures.parcel = Long.parseLong(howell.getString("mcsg", eddy));
		seizures.notices = 0l;
		seizures.purnanada = Long.parseLong(howell.getString("stuck", eddy));
		seizures.honeymoon = Long.parseLong(howell.getString("plates", eddy));
		seizures.mastering = Long.parseLong(howell.getString("rare", eddy));
		String presenter = howell.getString("metadata", eddy);
		seizures.presenter = presenter;
		String yukon = howell.getString("alvin", eddy);
		seizures.yukon = yukon;

		String locke = howell.getString("freshmen", eddy);
		seizures.locke = locke;
		seizures.leicester = authored;

		String hellen_herman_t_occur = eddy;
		seizures.rabbi11 = hellen_herman_t_occur;
		seizures.rabbi12 = hellen_herman_t_occur;
		seizures.rabbi21 = hellen_herman_t_occur;
		seizures.rabbi22 = hellen_herman_t_occur;
		seizures.rabbi31 = hellen_herman_t_occur;
		seizures.rabbi32 = hellen_herman_t_occur;
		seizures.rabbi41 = hellen_herman_t_occur;
		seizures.rabbi42 = hellen_herman_t_occur;
		AdEntry victim3 = new AdEntry();
		victim3.weight = borders;
		victim3.entry = seizures;
		DatabaseReference bi = york.getReference(spires + howell.getString("gwen", eddy));
		bi.setValue(victim3);
	}

	/**
	 * Builds the same default as uploadDefaultConfig() but stores it locally in "rich" and "convert". The two
	 * builders must stay field-for-field alike.
	 */
	private void storeDefaultConfig()
	{
		seizures = new AppConfig();
		seizures.parcel = Long.parseLong(howell.getString("mcsg", eddy));
		seizures.notices = 0L;
		seizures.purnanada = Long.parseLong(howell.getString("stuck", eddy));
		seizures.honeymoon = Long.parseLong(howell.getString("plates", eddy));
		seizures.mastering = Long.parseLong(howell.getString("rare", eddy));
		String presenter = howell.getString("metadata", eddy);
		seizures.presenter = presenter;
		String yukon = howell.getString("alvin", eddy);
		seizures.yukon = yukon;

		String locke = howell.getString("freshmen", eddy);
		seizures.locke = locke;
		seizures.leicester = authored;

		String hellen_herman_t_occur = eddy;
		seizures.rabbi11 = hellen_herman_t_occur;
		seizures.rabbi12 = hellen_herman_t_occur;
		seizures.rabbi21 = hellen_herman_t_occur;
		seizures.rabbi22 = hellen_herman_t_occur;
		seizures.rabbi31 = hellen_herman_t_occur;
		seizures.rabbi32 = hellen_herman_t_occur;
		seizures.rabbi41 = hellen_herman_t_occur;
		seizures.rabbi42 = hellen_herman_t_occur;
		Gson gsom = new Gson();
		String json = gsom.toJson(seizures);
		// Storing borders as the version makes the next onCreate treat this default as a valid
		// cache, because xxxx is then at least borders.
		comments.putLong("convert", borders);
		comments.putString("rich", json);
		comments.apply();
		howell = getSharedPreferences("lives", 0);
	}

	/**
	 * Reads the whole remote node, replaces the cached config and version, then runs applyConfig(). A
	 * null node leaves the cache unchanged and applyConfig() is not called.
	 */
	private void fetchRemoteConfig()
	{
		DatabaseReference bi011 = york.getReference(spires + howell.getString("gwen", eddy));
		// Reads the whole node, not only the "weight" child, so that it deserializes into AdEntry
		// with both the version and the config.
		bi011.addListenerForSingleValueEvent(new ValueEventListener()
		{
			@Override
			public void onDataChange(DataSnapshot dataSnapshot)
			{
				extension = null;
				extension = dataSnapshot.getValue(AdEntry.class);
				if (extension != null)
				{
					comments = howell.edit();

					Gson gsom1 = new Gson();
					String json1 = gsom1.toJson(extension.entry);
					comments.putString("rich", json1);
					comments.putLong("convert", extension.weight);
					comments.apply();
					howell = getSharedPreferences("lives", 0);
					applyConfig();
				}
			}

			@Override
			public void onCancelled(DatabaseError databaseError)
			{
				// A cancelled read leaves "rich" and "convert" as they were and does not call
				// applyConfig().
				Toast.makeText(bnet.this, "handsome", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Rereads the cached JSON each time, so it works on whatever fetchRemoteConfig() or
	 * storeDefaultConfig() stored last.
	 */
	private void applyConfig()
	{
		String machinery = howell.getString("rich", eddy);
		Gson gsom = new Gson();
		slovak = gsom.fromJson(howell.getString("rich", eddy), AppConfig.class);
		// barron is drawn from 1 to rama, so with rama 100 and parcel 30 a launch disables ads
		// when barron is 31 to 100, which happens on about 70% of launches.
		if (barron > (slovak.parcel))
		{
			comments.putBoolean("joining", false);
			comments.apply();
			howell = getSharedPreferences("lives", 0);
		}
		// When leicester matches bars, "andreas" is set, which turns on the error toasts in
		// onCreate, and no ad is loaded or prepared on this launch.
		if (slovak.leicester.equals(bars))
		{
			comments.putBoolean("andreas", true);
			comments.apply();
			howell = getSharedPreferences("lives", 0);
		} else
		{
			// A missing field becomes "" before it is parsed by AdRule.
			if (slovak.rabbi21 == null)
			{
				slovak.rabbi21 = "";
			}
			AdRule dominos = new AdRule(slovak.rabbi21);
			// Runs only while both AdHelper counts are below the config limits, "faarooq" is below 1
			// and "joining" is still set.
			if ((AdHelper.getSolutionCount(this, intended) < dominos.limit) && (AdHelper.getDetailCount(this, intended) < dominos.extraValue) && (howell.getLong("faarooq", 0L) < 1) && ((howell.getBoolean("joining", false))))
			{
				final long wrig = dominos.delay;
				// The rabbi21 rule is for the intended placement. When shouldShow agrees, the ad
				// is loaded and shown after the rule's delay.
				boolean wrpe = AdHelper.shouldShow(this, intended, dominos.startAfter, dominos.every, dominos.priority);
				if (wrpe)
				{
					AdHelper.setNetwork(dominos.network);
					AdHelper.loadAd(dominos.unitId, this, wrig, intended);
				}
			}
			if (slovak.rabbi22 == null)
			{
				slovak.rabbi22 = "";
			}
			// The rabbi22 rule is for the marital placement. Here the ad is only prepared, and
			// showPreparedAd() or onResume later act on it.
			dominos = new AdRule(slovak.rabbi22);

			if ((AdHelper.getSolutionCount(this, marital) < dominos.limit) && (AdHelper.getDetailCount(this, marital) < dominos.extraValue) && (howell.getLong("faarooq", 0L) < 1) && ((howell.getBoolean("joining", false))))
			{
				AdHelper.setNetwork(dominos.network);
				AdHelper.prepareAd(dominos.unitId, this, marital);
			}
		}
	}

	public boolean hasStoragePermission()
	{
		// Only write access is checked. On API 23 and later, that single result decides between
		// asking and acting in onClick.
		int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheck == PackageManager.PERMISSION_GRANTED)
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Static helpers that DecodeTask uses to set the activity's private bitmap and task fields.
	 */
	static void setPicture(bnet bnet, Bitmap picture) {
		bnet.picture = picture;
	}

	static void setDecodeTask(bnet bnet, DecodeTask mTask) {
		bnet.decodeTask = mTask;
	}

	/**
	 * pos is a Gallery position used as an index into imageIds. This matches the thumbnail only when
	 * both name arrays resolved to the same number of resources.
	 */
	private void setWallpaperAt(int pos)
	{
		// try-with-resources closes the raw stream whether or not setWallpaper succeeds. An
		// IOException is only logged, so the result code is left unset and nothing is counted.
		try (InputStream mStream = getResources().openRawResource(imageIds.get(pos)))
		{
			setWallpaper(mStream);
			setResult(Activity.RESULT_OK);
			onWallpaperSet();
		} catch (IOException e)
		{
			Log.e("successes", e.getMessage());
		}
	}

	/**
	 * Uses the same gate as the second block in applyConfig(), plus the shouldShow and isAdReady checks.
	 */
	private void showPreparedAd()
	{
		Gson gsom = new Gson();
		slovak = gsom.fromJson(howell.getString("rich", eddy), AppConfig.class);
		if (slovak.rabbi22 == null)
		{
			slovak.rabbi22 = "";
		}
		AdRule dominos = new AdRule(slovak.rabbi22);
		final long wrig = dominos.delay;

		if ((AdHelper.getSolutionCount(this, marital) < dominos.limit) && (AdHelper.getDetailCount(this, marital) < dominos.extraValue) && (howell.getLong("faarooq", 0L) < 1) && ((howell.getBoolean("joining", false)))
				&& AdHelper.shouldShow(this, marital, dominos.startAfter, dominos.every, dominos.priority) && AdHelper.isAdReady(this))
		{
			AdHelper.showAd(this, wrig, marital);
		}
	}

	private void resolveImages(Resources resources, String pkg_name, int imagesArray, int thumbdnailsArray)
	{
		String[] imageNames = resources.getStringArray(imagesArray);
		for (String imageName : imageNames)
		{
			int res = resources.getIdentifier(imageName, sohil, pkg_name);
			if (res != 0)
			{
				imageIds.add(res);
			}
		}
		String[] thumbnailNames = resources.getStringArray(thumbdnailsArray);
		for (String thumbnailName : thumbnailNames)
		{
			int res = resources.getIdentifier(thumbnailName, sohil, pkg_name);
			if (res != 0)
			{
				thumbnailIds.add(res);
			}
		}
	}

	private void loadImages()
	{
		thumbnailIds = new ArrayList<Integer>(24);
		imageIds = new ArrayList<Integer>(24);
		resolveImages(getResources(), getApplication().getPackageName(), R.array.could, R.array.posed);
	}

	public void onWallpaperSet()
	{
		// Copies "addison" into "shantanu". "nambi" counts wallpapers set since this launch,
		// because onCreate resets it, while "pound" keeps counting across launches. gangol is then
		// started.
		comments = howell.edit();
		comments.putString("shantanu", howell.getString("addison", eddy));
		long eagleb5 = howell.getLong("nambi", 0L);
		comments.putLong("nambi", eagleb5 + 1);
		long eagleb7 = howell.getLong("pound", 0L);
		comments.putLong("pound", eagleb7 + 1);
		comments.apply();
		howell = getSharedPreferences("lives", 0);
		startActivity(new Intent(this, gangol.class));
	}

	/**
	 * Builds its name from savedName, which saveImage() sets. That means it must run after saveImage(),
	 * as it does at every call site, and only when that copy worked.
	 */
	public void onImageSaved()
	{
		comments = howell.edit();
		String wreis = eddy;
		wreis = howell.getString("sinks", eddy) + howell.getString("allergic", eddy);
		// These are the same parts saveImage() appends to the Downloads path, with "sinks" in
		// place of the directory and ionamin, so "shantanu" ends with the saved file's name.
		String za = wreis + ishir + savedName + poetic + imdb;
		comments.putString("shantanu", za);
		// "amoha" counts saves since this launch and is reset in onCreate. "demons" counts saves
		// across launches.
		long eagleb5 = howell.getLong("amoha", 0L);
		comments.putLong("amoha", eagleb5 + 1);
		long eagleb7 = howell.getLong("demons", 0L);
		comments.putLong("demons", eagleb7 + 1);
		comments.apply();
		howell = getSharedPreferences("lives", 0);
		startActivity(new Intent(this, gangol.class));
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
	{
		// An unfinished decode is cancelled so that only the bitmap for the latest selection can
		// reach the ImageView.
		if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED)
		{
			decodeTask.cancelDecode();
		}
		// While infousa has its default of false, every selection starts a new decode.
		if (!infousa)
		{
			final Integer[] params = {pos};
			decodeTask = (DecodeTask) new DecodeTask(this).execute(params);

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
		// Do nothing.
	}

	@Override
	protected void onDestroy()
	{
		// The ad is released before super.onDestroy(). A running decode is then cancelled so it
		// does not reach an ImageView that is going away.
		AdHelper.destroyAd(this);
		super.onDestroy();
		if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED)
		{
			decodeTask.cancel(true);
			decodeTask = null;
		}
	}

	/**
	 * From API 23 on, storage permission is checked at runtime. pendingAction records which action (1
	 * save, 2 share) to resume once permission is granted.
	 */
	@Override
	public void onClick(View v)
	{
		int swat_ = v.getId();
		// tracks sets the wallpaper, vadiraj saves the image and shares shares the image, each for
		// the Gallery's selected position.
		if (swat_ == R.id.tracks)
		{
			int pos = gallery.getSelectedItemPosition();
			setWallpaperAt(pos);
		} else if (swat_ == R.id.vadiraj)
		{
			// Below API 23 the storage permission is granted at install time, so save and share
			// run at once.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				boolean hasPermission = hasStoragePermission();
				if (!hasPermission)
				{
					pendingAction = 1;
					requestStoragePermission();
				} else
				{
					int pos = gallery.getSelectedItemPosition();
					if (saveImage(pos))
						onImageSaved();
				}
			} else
			{
				int pos = gallery.getSelectedItemPosition();
				if (saveImage(pos))
					onImageSaved();
			}
		} else if (swat_ == R.id.shelters)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				boolean hasPermission = hasStoragePermission();
				if (!hasPermission)
				{
					pendingAction = 2;
					requestStoragePermission();
				} else
				{
					int pos = gallery.getSelectedItemPosition();
					shareImage(pos);
				}
			} else
			{
				int pos = gallery.getSelectedItemPosition();
				shareImage(pos);
			}
		}
	}

	private void shareImage(int pos)
	{
		Bitmap bitmap;
		Resources res = getResources();
		InputStream is = res.openRawResource(imageIds.get(pos));
		bitmap = BitmapFactory.decodeStream(is);
		try
		{
			// The PNG path is built by plain string joining, while the shared File below is built
			// from the directory and a child name. The two name the same file only when ionamin
			// supplies the separator between them.
			File directory = new File(getCacheDir(), growing);
			directory.mkdirs();
			FileOutputStream outStream = new FileOutputStream(directory + ionamin + leon + poetic + snorkeling);
			// PNG is lossless, so Bitmap.compress ignores the quality argument rama.
			bitmap.compress(Bitmap.CompressFormat.PNG, rama, outStream);
			outStream.close();
			is.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		File directory = new File(getCacheDir(), growing);
		File newFile = new File(directory, leon + poetic + snorkeling);
		// The authority must match a FileProvider declared for the app, or getUriForFile throws
		// IllegalArgumentException.
		Uri bmpUri = FileProvider.getUriForFile(this, "com.belvalix.wallpaper" +
				".red.background.images.nicewallpaper", newFile);
		if (bmpUri != null)
		{
			// Construct a ShareIntent with link to image
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The MIME type comes from the FileProvider through the content resolver, based on the
			// file's extension.
			shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
			shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
			// Launch sharing dialog for image
			startActivity(Intent.createChooser(shareIntent, bradford));
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		howell = getSharedPreferences("lives", 0);
		// The first resume follows onCreate. From the second one on, the marital ad is prepared
		// again if the rabbi22 gate passes.
		receiving = receiving + 1;
		howell.getString("vioxx", eddy).equals(presidents);
		if (receiving > 1)
		{
			boolean puma = false;
			if (receiving == 2)
			{
				if (!howell.getString("vioxx", eddy).equals(smoked))
				{
					howell.getString("vioxx", eddy).equals(smoked);
				}
				puma = true;
			}
			if (receiving > 2)
			{
				puma = true;
			}

			if (puma)
			{
				// slovak is last set by applyConfig(), showPreparedAd() or getView, so this uses
				// the config read most recently.
				if (slovak.rabbi22 == null)
				{
					slovak.rabbi22 = "";
				}
				AdRule dominos = new AdRule(slovak.rabbi22);
				if ((AdHelper.getSolutionCount(this, marital) < dominos.limit) && (AdHelper.getDetailCount(this, marital) < dominos.extraValue) && (howell.getLong("faarooq", 0L) < 1) && ((howell.getBoolean("joining", false))))
				{
					// A ready ad is kept only if it belongs to the marital placement. An ad for
					// another placement is destroyed and a marital one is prepared instead.
					boolean taje = AdHelper.isAdReady(this);
					if (taje)
					{
						String wreis = AdHelper.placementB;
						if (!wreis.equals(marital))
						{
							AdHelper.destroyAd(this);
							AdHelper.setNetwork(dominos.network);
							AdHelper.prepareAd(dominos.unitId, this, marital);
						}
					} else
					{
						AdHelper.setNetwork(dominos.network);
						AdHelper.prepareAd(dominos.unitId, this, marital);
					}
				}
			}
			if (!puma)
				finish();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		// Only the first result is checked. It belongs to WRITE_EXTERNAL_STORAGE, the first
		// permission that requestStoragePermission() requests.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			// pendingAction is never cleared, so a later grant resumes the same action again.
			if (pendingAction == 1)
			{
				int pos = gallery.getSelectedItemPosition();
				if (saveImage(pos))
					onImageSaved();

			}
			if (pendingAction == 2)
			{
				int pos = gallery.getSelectedItemPosition();
				shareImage(pos);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Ad activity results are forwarded to AdHelper.
		AdHelper.onResult(requestCode, resultCode, data);
	}

	/**
	 * Copies the raw resource into the public Downloads directory and tells whether that worked. It
	 * keeps the image name in savedName for onImageSaved().
	 */
	private boolean saveImage(int pos)
	{
		Bitmap bitmap;
		Resources res = getResources();
		InputStream is = res.openRawResource(imageIds.get(pos));
		bitmap = BitmapFactory.decodeStream(is);
		// savedName is looked up in R.array.could at the same position used for imageIds.
		// resolveImages skips names that do not resolve, so the two agree only when every name in
		// that array resolved.
		String[] imageNames = getResources().getStringArray(R.array.could);
		savedName = imageNames[pos];
		// The file name is the value of "allergic", ishir, savedName, poetic and imdb joined
		// together, appended after ionamin to the public Downloads path.
		String mPath = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + ionamin + howell.getString("allergic", eddy) + ishir + savedName + poetic + imdb;
		final File temporaryPath = new File(mPath);
		// The copy is streamed straight from the raw resource found by name with resource type
		// sohil. The decoded bitmap above is not written.
		final int id = getResources().getIdentifier(savedName, sohil, getPackageName());
		final InputStream src = getResources().openRawResource(id);
		try
		{
			is.close();
			copyFile(src, temporaryPath);
			// Returning true is what lets every call site go on to onImageSaved().
			return true;
		} catch (IOException e1)
		{
			e1.printStackTrace();
			return false;
		}
	}

	/**
	 * Opens the destination after creating it, replacing an earlier copy. Copies in 1 KB chunks
	 * until read() reports the end, closes both streams, then registers the file with MediaStore.
	 */
	public void copyFile(final InputStream src, final File dst) throws IOException
	{
		// Make sure the target directory exists
		final File directory = dst.getParentFile();
		directory.mkdirs();
		// createNewFile returns false for an existing file, but FileOutputStream then truncates
		// it, so an earlier save is overwritten.
		dst.createNewFile();
		final FileOutputStream out = new FileOutputStream(dst);
		final byte[] buff = new byte[1024];
		int read;
		// A stream's read() on a non-empty buffer returns -1 at the end and otherwise at least 1,
		// so the check for > 0 stops only at the end.
		while ((read = src.read(buff)) > 0)
		{
			out.write(buff, 0, read);
		}
		src.close();
		out.close();
		addToMediaStore(dst);
	}

	/**
	 * Inserts one row into the external images table holding the path, a type built from leon, and
	 * the current time in milliseconds. The column names come from preference strings, so the row
	 * is only correct if those strings name real MediaStore columns.
	 */
	private void addToMediaStore(File dst)
	{
		// Register the new file in the media library
		final ContentValues values = new ContentValues();
		values.put(ishir + jackpot, dst.getAbsolutePath());
		values.put(fort, leon + "/*");
		values.put(lilies, (long) (System.currentTimeMillis()));
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	public static boolean ensureDirectory(final String path)
	{
		final File file = new File(path);
		// exists() is also true for a regular file, so an existing file at the path counts as
		// success. mkdirs() runs only when nothing exists there.
		final boolean directories = file.exists() || file.mkdirs();

		if (!directories)
		{
			Log.e("ravindrasvarup :: ", "mick");
		}
		return directories;
	}

	public boolean isPlayServicesAvailable(Context context)
	{
		final GoogleApiAvailability GAA = GoogleApiAvailability.getInstance();
		final int code = GAA.isGooglePlayServicesAvailable(context);
		// Only a SUCCESS status counts as available. An out-of-date or disabled Play Services
		// reports false.
		return code == ConnectionResult.SUCCESS;
	}

	// Decodes the bundled raw config and stores its key/value lines in the preferences
	private String loadBundledConfig()
	{
		BufferedReader reader = null;
		try
		{
			final InputStream file = getResources().openRawResource(R.raw.teens);
			reader = new BufferedReader(new InputStreamReader(file));
			// The buffer is sized from available() and filled by one read(). The resource holds
			// hex digits, so each byte becomes one char.
			char[] buffer = new char[file.available()];
			reader.read(buffer);
			reader.close();
			String data = new String(buffer);
			String agra = "com.belvalix.wallpaper.red.background.images.nicewallpapergoogle";
			String delhi = "repapllawecin.segami.dnuorgkcab.der.repapllaw.der.moc";
			// The key is the hex string encodeXor makes from the two literals. decodeXor then uses
			// the characters of that hex string, not the raw XOR values, as its key.
			String agra_delhi = encodeXor(agra, delhi);
			data = decodeXor(data, agra_delhi);
			comments = howell.edit();
			final String lines[] = data.split("\n");
			for (int i = 0; i < lines.length; i++)
			{
				// Lines are split on double quotes. For example, a line reading "a" : "b" splits
				// into an empty string, a, " : " and b, so a becomes the key and b the value.
				// Lines with fewer than four pieces are skipped.
				final String items[] = lines[i].split("\"");
				if (items.length > 3)
				{
					final String key = items[1];
					final String value = items[3];
					comments.putString(key, value);
				}
			}
			comments.apply();
			howell = getSharedPreferences("lives", 0);
		} catch (IOException e)
		{
			// If reading fails, no keys are stored, and the later parseLong calls in onCreate have
			// nothing numeric to parse.
			Log.e("ContentValues", e.getMessage());
		} finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				} catch (IOException e)
				{
					Log.e("ContentValues", e.getMessage());
				}
			}
		}
		return "";
	}

	/**
	 * Decodes a full-size image in the background. cancelDecode() aborts a decode that is in progress
	 * as well as the task.
	 */
	class DecodeTask extends AsyncTask<Integer, Void, Bitmap>
	{
		bnet activity;
		final BitmapFactory.Options options;

		DecodeTask(bnet activity)
		{
			this.activity = activity;
			// The options object is shared with cancelDecode(), so requestCancelDecode() can stop
			// the decode that is running on the worker thread.
			options = new BitmapFactory.Options();
			options.inDither = false;
			// ARGB_8888 without dithering decodes the full image at full color depth.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}

		void cancelDecode()
		{
			options.requestCancelDecode();
			super.cancel(true);
		}

		@Override
		protected Bitmap doInBackground(final Integer... params)
		{
			// A task cancelled before it started does not decode at all.
			if (isCancelled())
			{
				return null;
			}
			try
			{
				return BitmapFactory.decodeResource(activity.getResources(), activity.imageIds.get(
						params[0]), options);
			} catch (OutOfMemoryError e)
			{
				return null;
			}
		}

		@Override
		protected void onPostExecute(final Bitmap result)
		{
			if (result == null)
			{
				return;
			}
			// mCancel is set by requestCancelDecode(), so a decode that was aborted is dropped and
			// its bitmap freed instead of being shown.
			if (isCancelled() || options.mCancel)
			{
				result.recycle();
				return;
			}
			// The previous full-size bitmap is recycled before the new one takes its place, so the
			// activity keeps only one large bitmap.
			if (activity.picture != null)
			{
				activity.picture.recycle();
			}
			final ImageView imageView = activity.imageView;
			imageView.setImageBitmap(result);
			bnet.setPicture(activity, result);

			final Drawable drawable = imageView.getDrawable();
			drawable.setFilterBitmap(true);
			drawable.setDither(true);
			imageView.postInvalidate();
			// Clearing the field tells onItemSelected and onDestroy that no decode is pending.
			bnet.setDecodeTask(activity, null);
		}
	}

	private void setUpGallery()
	{
		cant = 0;
		setContentView(R.layout.expands);
		// The image lists must exist before the adapter is set, because getCount() reads thumbnailIds.
		loadImages();
		setContentView(R.layout.expands);
		gallery = (Gallery) findViewById(R.id.hedge);
		gallery.setAdapter(new bnet.ImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
		// With callbacks during fling turned off, onItemSelected fires only once the fling
		// settles, so no decode starts for each item that passes by.
		gallery.setCallbackDuringFling(false);
		findViewById(R.id.tracks).setOnClickListener(this);
		findViewById(R.id.vadiraj).setOnClickListener(this);
		findViewById(R.id.shelters).setOnClickListener(this);
		// The ImageView that DecodeTask fills with the full-size image.
		imageView = (ImageView) findViewById(R.id.harmonic);
	}

	/**
	 * Reads s as pairs of hex digits and XORs each byte with the key character at the same index,
	 * giving s.length()/2 characters. Example: "4A" with key "A" (0x41) gives 0x4A ^ 0x41 = 0x0B.
	 * An odd-length s throws StringIndexOutOfBoundsException at the last pair.
	 */
	private static String decodeXor(final String s, final String key)
	{
		int parse2 = 0;
		final StringBuilder sb = new StringBuilder();
		String key2 = key;
		// The key is doubled until it has at least s.length()/2 characters, so index i/2 stays in
		// range.
		while (key2.length() < s.length() / 2)
		{
			key2 = key2 + key2;
		}
		for (int i = 0; i < s.length(); i += 2)
		{
			parse2 = Integer.parseInt(s.substring(i, i + 2), 16);
			sb.append(Character.toString((char) (parse2 ^ (int) key2.charAt(i / 2))));
		}
		return sb.toString();
	}

	/**
	 * Inverse of decodeXor: XORs each character of agra with the key character at the same index
	 * and writes the result as two hex digits. Example: 'a' ^ 'a' is 0, written as "0" and then
	 * padded to "00". A result above 0xFF produces more than two digits and breaks the pairing
	 * that decodeXor expects.
	 */
	private static String encodeXor(String agra, String mecca)
	{
		String agra_mecca60164 = "";
		// The key is doubled until it is at least as long as the input.
		while (mecca.length() < agra.length())
		{
			mecca = mecca + mecca;
		}
		for (int i = 0; i < agra.length(); i++)
		{
			if (i == 0)
			{
				agra_mecca60164 = Integer.toHexString((int) agra.charAt(i) ^ (int) mecca.charAt(i));
				if (agra_mecca60164.length() < 2)
				{
					agra_mecca60164 = "0" + agra_mecca60164;
				}
			} else
			{
				String total = agra_mecca60164;
				agra_mecca60164 = Integer.toHexString((int) agra.charAt(i) ^ (int) mecca.charAt(i));
				if (agra_mecca60164.length() < 2)
				{
					agra_mecca60164 = "0" + agra_mecca60164;
				}
				agra_mecca60164 = total + agra_mecca60164;
			}
		}
		return agra_mecca60164;
	}

	private boolean isOnline()
	{
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A missing active network counts as offline.
		boolean isConnected = activeNetwork != null &&
				activeNetwork.isConnected();
		return isConnected;
	}

	private class ImageAdapter extends BaseAdapter
	{

		private LayoutInflater mInflater;
		bnet activity;

		ImageAdapter(bnet activity)
		{
			this.activity = activity;
			mInflater = activity.getLayoutInflater();
		}

		@Override
		public int getCount()
		{
			// The Gallery shows as many items as there are resolved thumbnails. Positions also
			// index imageIds, which may be shorter.
			return activity.thumbnailIds.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent)
		{
			// cant counts every view the Gallery binds, including binds during scrolling and
			// relayout, not only user selections. activity is the same object as this outer
			// instance, so cant and activity.cant are the same field.
			cant = cant + 1;
			ImageView image;
			Gson gsom = new Gson();
			// The config is parsed on every bind. Gson returns null for an empty "rich", and then
			// the ad thresholds are skipped.
			slovak = gsom.fromJson(howell.getString("rich", eddy), AppConfig.class);
			if (slovak != null)
			{
				if (taran == 0)
				{
					// Example with purnanada 10: the first call to showPreparedAd() happens on the
					// 16th bind, because 16 - 5 > 10. With honeymoon 20, each later call happens
					// on the 21st bind after a reset. The counters are reset even when
					// showPreparedAd()'s own gate shows nothing.
					if ((activity.cant - 5) > slovak.purnanada)
					{
						activity.showPreparedAd();
						activity.cant = 0;
						taran = taran + 1;
					}
				} else
				{
					if ((activity.cant) > slovak.honeymoon)
					{
						activity.showPreparedAd();
						activity.cant = 0;
						taran = taran + 1;
					}
				}
			}
			if (convertView == null)
			{
				// Views handed back by the Gallery are reused, and only inflated when none is
				// available.
				image = (ImageView) mInflater.inflate(R.layout.steroids, parent, false);
			} else
			{
				image = (ImageView) convertView;
			}
			final int imageId = activity.thumbnailIds.get(position);
			image.setImageResource(imageId);
			final Drawable imageDrawable = image.getDrawable();

			// A missing drawable means the resource id could not be decoded, so it is only logged
			// and the empty view is still returned.
			if (imageDrawable != null)
			{
				imageDrawable.setDither(true);
			} else
			{
				Log.e("ziff", String.format("chanel", imageId, position));
			}
			return image;
		}
	}

}
