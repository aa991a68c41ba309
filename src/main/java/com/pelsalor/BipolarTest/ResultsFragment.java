/*
 * Inflates the results layout, then, once the view exists, reads two integer tallies from the
 * fragment's arguments. It prints them as a two-line score and picks one of two verdicts by
 * comparing them, always followed by the no-diagnosis note.
 */
package com.pelsalor.BipolarTest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the tallies that MainActivity puts into the arguments as "yes" and "no", with a verdict
 * drawn from them.
 */
public class ResultsFragment extends Fragment {
	String Signs = "Your answers show signs that are often linked with bipolar disorder. Talking to a doctor about them is advised.";
	String FewSigns = "Your answers show few of the signs that are linked with bipolar disorder.";
	String NoDiagnosis = "This quiz is no diagnosis.";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_results, container, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView score = (TextView) view.findViewById(R.id.resultsScore);
		TextView verdict = (TextView) view.findViewById(R.id.resultsVerdict);

		// Arguments must be set before the fragment is shown; an absent key reads as 0.
		int yes = getArguments().getInt("yes");
		int no = getArguments().getInt("no");

		score.setText("Yes: " + yes + "\nNo: " + no);
		// Only strictly more yes than no picks Signs, so a tie such as 10 and 10 gets FewSigns.
		verdict.setText((yes > no ? Signs : FewSigns) + "\n\n" + NoDiagnosis);
	}
}
