/*
 * Drives MainActivity under Robolectric through its launch, menu, cookie notice, quiz flow,
 * scoring, recreation, results and interstitial. The helpers share the controller and activity
 * fields, and each UI action is followed by draining the main looper so posted events and fragment
 * transactions land before the assertions. tearDown unregisters the activity from the default
 * EventBus and restores the saved time zone.
 */
package com.pelsalor.BipolarTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pelsalor.questions.Question1;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Default zone at construction, restored in tearDown because the cookie test changes it.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@After
	public void tearDown() {
		// EventBus.getDefault() outlives each test's activity.
		if (activity != null) {
			EventBus.getDefault().unregister(activity);
		}
		TimeZone.setDefault(zone);
	}

	private void launch() {
		// setup takes the activity through create, start and resume; recreate later swaps the
		// instance, so activity must be re-read from the controller.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	private void idle() {
		// Runs the tasks queued on the main looper, so posted events and fragment commits take
		// effect before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private void answer(int times, int id) {
		for (int i = 0; i < times; i++) {
			click(id);
		}
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/**
	 * Shadow of the given context's telephony manager, through which the SIM country, network
	 * country and phone type are set.
	 */
	private static ShadowTelephonyManager telephony(Context context) {
		return shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void launchShowsStartScreenAndBanner() {
		launch();
		assertTrue(shown() instanceof StartFragment);
		assertTrue(((ViewGroup) activity.findViewById(R.id.adview)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void menuOpensAttribution() {
		launch();
		shadowOf(activity).clickMenuItem(R.id.action_attribution);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Attribution", shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.apache), shadowOf(dialog).getMessage());
		assertTrue(activity.getString(R.string.apache).contains("Apache License"));
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cookieNoticeFollowsSimNetworkAndTimeZone() {
		// Set before launch so the notice appears during startup.
		telephony(RuntimeEnvironment.getApplication()).setSimCountryIso("de");
		launch();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		assertEquals("Cookies", shadowOf(notice).getTitle());

		ShadowTelephonyManager phone = telephony(activity);
		phone.setSimCountryIso("us");
		phone.setNetworkCountryIso("de");
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		// The checks pin the rule: a de network counts on a GSM phone but not on CDMA, and with
		// SIM and network both us, New York gives no notice while Berlin and UTC do.
		assertTrue(activity.showCookieHint());
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
		assertFalse(activity.showCookieHint());
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		phone.setNetworkCountryIso("us");
		assertFalse(activity.showCookieHint());
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		assertTrue(activity.showCookieHint());
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		assertTrue(activity.showCookieHint());

		// Once the notice is dismissed it stays off, even with a de SIM.
		notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		phone.setSimCountryIso("de");
		assertFalse(activity.showCookieHint());
	}

	@Test
	public void startShowsTheFirstQuestion() {
		launch();
		// A StartEvent other than 1 leaves the start screen in place.
		EventBus.getDefault().post(new StartEvent(2));
		idle();
		assertTrue(shown() instanceof StartFragment);

		click(R.id.startButton);
		assertTrue(shown() instanceof Question1);
		assertEquals("1/20", text(R.id.textView2));
		assertEquals("I have a tendency to get into bad moods where I feel quite irritable and elevated.",
				text(R.id.textView1));
		assertEquals("Quite a lot", text(R.id.button1));
		assertEquals("Not at all", text(R.id.Button01));
		assertEquals("Sometimes", text(R.id.Button02));
	}

	@Test
	public void eachAnswerShowsTheNextQuestion() {
		launch();
		click(R.id.startButton);
		int[] answers = { R.id.button1, R.id.Button01, R.id.Button02 };
		Set<String> statements = new HashSet<String>();
		for (int n = 1; n <= 20; n++) {
			assertEquals("Question" + n, shown().getClass().getSimpleName());
			assertEquals(n + "/20", text(R.id.textView2));
			statements.add(text(R.id.textView1));
			// answers[n % 3] cycles Button01, Button02, button1 for n = 1, 2, 3, so every answer
			// kind advances the quiz; 20 distinct statements mean no question repeats.
			click(answers[n % 3]);
		}
		assertEquals(20, statements.size());
		assertTrue(shown() instanceof ResultsFragment);
	}

	@Test
	public void answersAreScored() {
		launch();
		click(R.id.startButton);
		click(R.id.button1);
		click(R.id.Button02);
		click(R.id.Button01);
		// Traced: Quite a lot adds 2 yes, Sometimes 1 yes and Not at all 1 no, giving 3 and 1.
		assertEquals(3, activity.yes);
		assertEquals(1, activity.no);
	}

	@Test
	public void rotationKeepsTheQuestionAndTallies() {
		launch();
		click(R.id.startButton);
		click(R.id.button1);
		click(R.id.Button01);
		MainActivity old = activity;
		controller.recreate();
		activity = controller.get();
		idle();
		// Question 3 survives the recreate, and the new activity's tallies continue from 2 yes and
		// 1 no.
		assertEquals("3/20", text(R.id.textView2));
		click(R.id.Button02);
		assertEquals("4/20", text(R.id.textView2));
		assertEquals(3, activity.yes);
		assertEquals(1, activity.no);
		// The destroyed activity no longer takes answers.
		assertEquals(2, old.yes);
	}

	@Test
	public void resultsShowTalliesAndVerdict() {
		launch();
		click(R.id.startButton);
		answer(20, R.id.button1);
		// 20 answers of Quite a lot at 2 each give 40, so yes exceeds no and the verdict names a
		// doctor.
		assertEquals("Yes: 40\nNo: 0", text(R.id.resultsScore));
		assertTrue(text(R.id.resultsVerdict).contains("doctor"));
		assertTrue(text(R.id.resultsVerdict).contains("no diagnosis"));

		// A new run, as the Start button begins one, counts from zero again.
		EventBus.getDefault().post(new StartEvent(1));
		idle();
		answer(20, R.id.Button01);
		// Not at all 20 times gives No: 20 and the few-signs verdict.
		assertEquals("Yes: 0\nNo: 20", text(R.id.resultsScore));
		assertTrue(text(R.id.resultsVerdict).contains("few"));
		assertFalse(text(R.id.resultsVerdict).contains("doctor"));
		assertTrue(text(R.id.resultsVerdict).contains("no diagnosis"));
	}

	@Test
	public void interstitialWaitsForAResumedActivity() {
		launch();
		click(R.id.startButton);
		answer(20, R.id.Button02);
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertEquals("Please Wait....", shadowOf(wait).getMessage());
		// Runs tasks due within 2 seconds; the wait dialog is gone, and since InterstitialAd.show
		// clears its loaded flag, isLoaded false shows the ad was shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(wait.isShowing());
		assertFalse(activity.interstitial.isLoaded());

		EventBus.getDefault().post(new StartEvent(1));
		idle();
		answer(19, R.id.Button02);
		// Pausing before the last answer: results still appear, but no new wait dialog opens, and
		// delayed stays set until resume clears it.
		controller.pause();
		click(R.id.Button02);
		assertTrue(shown() instanceof ResultsFragment);
		assertSame(wait, ShadowDialog.getLatestDialog());
		assertTrue(activity.delayed);
		controller.resume();
		assertFalse(activity.delayed);
	}
}
