/*
 * Displays question 3 of 20 and sends the chosen answer over greenrobot's default EventBus.
 * onCreateView inflates fragment_quiz without attaching it, leaving that to the fragment manager.
 * onViewCreated then writes the progress text, the statement and the three answer labels, and sets
 * up a two-slot array with 3 in slot 0. A tap on any button sets slot 1 of that shared array to
 * the button's code and posts a new QuizEvent built from it.
 */
package com.pelsalor.questions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelsalor.BipolarTest.QuizEvent;
import com.pelsalor.BipolarTest.R;

import de.greenrobot.event.EventBus;

public class Question3 extends Fragment {
	
	String Q = "Lately, I've been much more interested in sexual activities.";
	
	String Yes = "Quite a lot";
	String No = "Not at all";
	String ST = "Sometimes";
	
	int[] post;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		 View view = inflater.inflate(R.layout.fragment_quiz, container, false);
	     
	     return view;
    }
	
	public void onViewCreated(View view, Bundle savedInstanceState){
	 	super.onViewCreated(view, savedInstanceState);
	 	
		TextView progress = (TextView) view.findViewById(R.id.textView2);
		TextView question = (TextView) view.findViewById(R.id.textView1);
		Button Answer1 = (Button) view.findViewById(R.id.button1);
		Button Answer2 = (Button) view.findViewById(R.id.Button01);
		Button Answer3 = (Button) view.findViewById(R.id.Button02);
		
		progress.setText("3/20");
		question.setText(Q);
		Answer1.setText(Yes);
		Answer2.setText(No);
		Answer3.setText(ST);
		
		post = new int[2];
		// Slot 0 equals the number shown as "3/20"; both are literals and have to be changed
		// together.
		post[0] = 3;
		
		Answer1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				post[1] = 1;
				EventBus.getDefault().post(new QuizEvent(post));
			}
		});
		
		Answer2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Code 2 is "Not at all", so this tap posts {3, 2}.
				post[1] = 2;
				EventBus.getDefault().post(new QuizEvent(post));
			}
		});
		
		Answer3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				post[1] = 3;
				EventBus.getDefault().post(new QuizEvent(post));
			}
		});
		
	   }
}
