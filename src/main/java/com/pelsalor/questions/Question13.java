/*
 * Shows question thirteen of twenty in the shared quiz layout and reports the chosen answer over
 * the default EventBus. post carries 13 in slot 0 and, in slot 1, the code of the button just
 * pressed; each click writes that code and then posts a QuizEvent for MainActivity to score before
 * it shows the next question.
 */
package com.pelsalor.questions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelsalor.BipolarTest.QuizEvent;
import com.pelsalor.BipolarTest.R;

import de.greenrobot.event.EventBus;

public class Question13 extends Fragment {

	int post[];
	String Q = "I regularly go through periods where I find it difficult to go to sleep.";
	String Yes = "Quite a lot";
	String No = "Not at all";
	String ST = "Sometimes";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_quiz, container, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView progress = (TextView) view.findViewById(R.id.textView2);
		TextView question = (TextView) view.findViewById(R.id.textView1);
		Button Answer1 = (Button) view.findViewById(R.id.button1);
		Button Answer2 = (Button) view.findViewById(R.id.Button01);
		Button Answer3 = (Button) view.findViewById(R.id.Button02);

		question.setText(Q);
		Answer1.setText(Yes);
		Answer2.setText(No);
		Answer3.setText(ST);

		// The text is fixed and must agree with post[0] below.
		progress.setText("13/20");

		post = new int[2];
		// MainActivity adds one to pick the next fragment: 13 leads to Question14, and only 20
		// leads to 21, the results screen.
		post[0] = 13;

		Answer1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				post[1] = 1;
				EventBus.getDefault().post(new QuizEvent(post));

			}

		});
		Answer2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 2 ("Not at all") is the only answer that adds to MainActivity's no tally,
				// by 1.
				post[1] = 2;
				EventBus.getDefault().post(new QuizEvent(post));

			}

		});
		Answer3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				post[1] = 3;
				EventBus.getDefault().post(new QuizEvent(post));

			}

		});

	}
}
