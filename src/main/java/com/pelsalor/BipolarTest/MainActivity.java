package com.pelsalor.BipolarTest;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.pelsalor.questions.Question1;
import com.pelsalor.questions.Question10;
import com.pelsalor.questions.Question11;
import com.pelsalor.questions.Question12;
import com.pelsalor.questions.Question13;
import com.pelsalor.questions.Question14;
import com.pelsalor.questions.Question15;
import com.pelsalor.questions.Question16;
import com.pelsalor.questions.Question17;
import com.pelsalor.questions.Question18;
import com.pelsalor.questions.Question19;
import com.pelsalor.questions.Question2;
import com.pelsalor.questions.Question20;
import com.pelsalor.questions.Question3;
import com.pelsalor.questions.Question4;
import com.pelsalor.questions.Question5;
import com.pelsalor.questions.Question6;
import com.pelsalor.questions.Question7;
import com.pelsalor.questions.Question8;
import com.pelsalor.questions.Question9;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Hosts the twenty-question quiz: it swaps question fragments into R.id.container on EventBus
 * events, tallies answers and shows the results fragment.
 */
public class MainActivity extends AppCompatActivity {

	/**
	 * yes and no are running tallies for the current run; onEvent(StartEvent) resets them to zero
	 * before Question1 is shown.
	 */
	int progress, yes, no;
	AdView adView;
	InterstitialAd interstitial;
	/**
	 * active is true between onResume and onPause; quizProgress only shows the interstitial while
	 * it is true.
	 */
	Boolean active = true;
	/**
	 * Set when the results are reached without showing the interstitial; onResume clears it again.
	 */
	Boolean delayed = false;

	@Override
	public void onStart() {
		super.onStart();

		// The dialog only writes termsAccepted when its button is pressed, so dismissing it any
		// other way shows it again on the next start.
		if (showCookieHint()) {
			final SharedPreferences settings = getSharedPreferences(
					"localPreferences", Context.MODE_PRIVATE);
			new AlertDialog.Builder(this)
					.setTitle("Cookies")
					.setMessage(
							"We use device identifiers to personalize content and ads and share such identifiers with our advertising partners.")
					.setNeutralButton("Close message",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									settings.edit()
											.putBoolean("termsAccepted", true)
											.apply();
								}
							}).show();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Each event type is registered separately; this activity receives only QuizEvent and
		// StartEvent.
		EventBus.getDefault().register(this, QuizEvent.class);

		EventBus.getDefault().register(this, StartEvent.class);

		// After a configuration change the restored fragment stays and the tallies come back.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.container, new StartFragment());
			ft.commit();
		} else {
			yes = savedInstanceState.getInt("yes");
			no = savedInstanceState.getInt("no");
		}

		String key = "ca-app-pub-0000000000000000/0000000000";
		String keyI = "ca-app-pub-0000000000000000/1111111111";
		// The interstitial is only configured here; its first loadAd happens when a quiz starts.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(keyI);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(key);
		LinearLayout layout = (LinearLayout) findViewById(R.id.adview);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.i("ERROR", "ERROR:" + errorCode);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		active = true;

		if (adView != null) {
			adView.resume();
		}
		// active was set to true just above, so this only resets delayed.
		if (delayed && active == true) {
			delayed = false;
		}
	}

	@Override
	public void onPause() {

		active = false;
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("yes", yes);
		outState.putInt("no", no);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.apache).setTitle("Attribution");
		builder.setNeutralButton("Close", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});
		AlertDialog dialog = builder.create();
		dialog.show();

		// Every menu item opens the attribution dialog, whatever item was picked.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Only a StartEvent carrying 1 starts a quiz; any other value is ignored.
	 */
	public void onEvent(StartEvent event) {

		// Loading starts now so the ad has the length of the quiz to become ready before the
		// results.
		if (event.getResult() == 1) {
			AdRequest adRequest2 = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest2);

			progress = 1;
			yes = 0;
			no = 0;
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.container, new Question1());
			ft.commit();
		}
	}

	/**
	 * result[0] is the number of the question just answered and result[1] the button: 1 adds 2 to
	 * yes, 2 adds 1 to no, 3 adds 1 to yes. For example, answers 1, 3, 2 give yes 3 and no 1.
	 */
	public void onEvent(QuizEvent quiz) {
		if (quiz.getResult()[1] == 1) {
			yes = yes + 2;
		}
		if (quiz.getResult()[1] == 2) {
			no = no + 1;
		}
		if (quiz.getResult()[1] == 3) {
			yes = yes + 1;
		}
		// Question 20 leads to position 21, the results; after that no further fragment is shown.
		if (quiz.getResult()[0] < 21) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.container, quizProgress(quiz.getResult()[0] + 1));
			ft.commit();
		}
	}

	/**
	 * Maps a position from 1 to 20 to its question and 21 to the results; any other value starts
	 * again at Question1.
	 */
	public Fragment quizProgress(int position) {
		final Fragment fr;
		switch (position) {
		case 1:
			return new Question1();
		case 2:
			return new Question2();
		case 3:
			return new Question3();
		case 4:
			return new Question4();
		case 5:
			return new Question5();
		case 6:
			return new Question6();
		case 7:
			return new Question7();
		case 8:
			return new Question8();
		case 9:
			return new Question9();
		case 10:
			return new Question10();
		case 11:
			return new Question11();
		case 12:
			return new Question12();
		case 13:
			return new Question13();
		case 14:
			return new Question14();
		case 15:
			return new Question15();
		case 16:
			return new Question16();
		case 17:
			return new Question17();
		case 18:
			return new Question18();
		case 19:
			return new Question19();
		case 20:
			return new Question20();
		case 21:
			// The tallies are copied into the arguments at this point, so answers counted later do
			// not reach this results fragment.
			fr = new ResultsFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("yes", yes);
			bundle.putInt("no", no);
			fr.setArguments(bundle);

			// The dialog cannot be cancelled and stays up until the timer finishes.
			final ProgressDialog progressdialog = new ProgressDialog(this);
			progressdialog.setCanceledOnTouchOutside(false);
			progressdialog.setCancelable(false);
			progressdialog.setMessage("Please Wait....");
			if (active == true && interstitial.isLoaded()) {
				progressdialog.show();
				// A single 2000 ms countdown with an equal tick interval, so onFinish fires after
				// about two seconds and onTick does nothing useful.
				new CountDownTimer(2000, 2000) {

					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
						interstitial.show();
						progressdialog.dismiss();
					}
				}.start();
			} else {
				delayed = true;
			}
			// The results fragment is returned right away; the ad, if shown, appears over it after
			// the delay.
			return fr;
		default:
			return new Question1();
		}

	}

	/**
	 * Returns true when the cookie notice should be shown: never after it has been accepted,
	 * otherwise when the SIM, network or time zone points to a listed country, or when a check
	 * fails.
	 */
	boolean showCookieHint() {
		SharedPreferences prefs = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
		boolean termsAccepted = prefs.getBoolean("termsAccepted", false);

		if (termsAccepted) {
			return false;
		} else {
			// Make list of countries to show warning for
			List<String> listCountries = new ArrayList<String>();
			listCountries.add("AT"); // Austria
			listCountries.add("BE"); // Belgium
			listCountries.add("BG"); // Bulgaria
			listCountries.add("HR"); // Croatia
			listCountries.add("CY"); // Cyprus
			listCountries.add("CZ"); // Czech Republic
			listCountries.add("DK"); // Denmark
			listCountries.add("EE"); // Estonia
			listCountries.add("FR"); // France
			listCountries.add("GF"); // French Guiana
			listCountries.add("PF"); // French Polynesia
			listCountries.add("TF"); // French Southern Territories
			listCountries.add("DE"); // Germany
			listCountries.add("GR"); // Greece
			listCountries.add("HU"); // Hungary
			listCountries.add("IE"); // Ireland
			listCountries.add("IT"); // Italy
			listCountries.add("LV"); // Latvia
			listCountries.add("LT"); // Lithuania
			listCountries.add("LU"); // Luxembourg
			listCountries.add("MT"); // Malta
			listCountries.add("NL"); // Netherlands
			listCountries.add("PL"); // Poland
			listCountries.add("PT"); // Portugal
			listCountries.add("RO"); // Romania
			listCountries.add("SK"); // Slovakia
			listCountries.add("SI"); // Slovenia
			listCountries.add("ES"); // Spain
			listCountries.add("SE"); // Sweden
			listCountries.add("ES");
			listCountries.add("GB"); // United Kingdom
			// Check the country of the sim first, then the country of the
			// network the phone is registered in, then the timezone.
			boolean doNeedToWarn = false;
			try {
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// Read out sim country first
				String simCountry = tm.getSimCountryIso();
				// Only a two-letter code is compared; an empty or missing code moves on to the
				// network check.
				if (simCountry != null && simCountry.length() == 2) {
					// SIM country code is available -- use it
					simCountry = simCountry.toUpperCase();
					for (int i = 0; i < listCountries.size(); i++) {
						if (listCountries.get(i).equalsIgnoreCase(simCountry)) {
							// Country code can be found in list
							return true;
						}
					}
				}
			} catch (Exception e) {
				// Something went wrong. Unlikely to happen
				doNeedToWarn = true;
			}
			try {
				// Read out phone network country second
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// Skipped for CDMA phones
				if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
					// This check is not run on CDMA phones, where the network country is not read.
					String networkCountry = tm.getNetworkCountryIso();
					if (networkCountry != null && networkCountry.length() == 2) {
						// Network country code is available -- use it
						networkCountry = networkCountry.toUpperCase();
						for (int i = 0; i < listCountries.size(); i++) {
							if (listCountries.get(i).equalsIgnoreCase(networkCountry)) {
								// Country code can be found in list
								return true;
							}
						}
					}
				}
			} catch (Exception e) {
				// Something went wrong unlikely to happen.
				doNeedToWarn = true;
			}
			try {
				// Use the timezone as a last resort
				String tz = TimeZone.getDefault().getID();
				// IDs are lower-cased so the match on "euro" ignores case.
				tz = tz.toLowerCase();
				// Timezone IDs shorter than 10 characters are not checked
				if (tz.length() >= 10) {
					// Filter out Asian and American timezones
					if (tz.contains("euro")) {
						return true;
					}
				} else {
					// A time zone ID shorter than ten characters cannot be placed, so the notice
					// errs toward being shown.
					doNeedToWarn = true;
				}
			} catch (Exception e) {
				// Something went wrong here. Unlikely to happen
				doNeedToWarn = true;
			}
			try {
				// Any ID containing "europe" also contains "euro", so this check can only return
				// true where the previous one already did.
				String tz = TimeZone.getDefault().getID();
				tz = tz.toLowerCase();
				// Timezone IDs shorter than 10 characters are not checked
				if (tz.length() >= 10) {
					// Filter out Asian and American timezones
					if (tz.contains("europe")) {
						return true;
					}
				} else {
					doNeedToWarn = true;
				}
			} catch (Exception e) {
				// Something went wrong here. Unlikely to happen
				doNeedToWarn = true;
			}
			// If arrived so far, apparently we are not in the EU, or could not
			// read out the country or timezone.
			return doNeedToWarn;
		}
	}

}
