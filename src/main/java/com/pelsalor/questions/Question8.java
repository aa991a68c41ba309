/*
 * Handles survey question 8 of 20 by filling the shared fragment_quiz layout with the question
 * text and three answer labels, then posting a QuizEvent on the default EventBus when one of them
 * is tapped. The work is split across the fragment lifecycle: onCreateView only inflates, and
 * onViewCreated does the lookups, labelling and listener setup. The event carries the result
 * array, which holds the number 8 and the tapped button's code.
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

public class Question8 extends Fragment{

    String questionText = "For seemingly no apparent reason, I can become very angry.";
    String yesText = "Quite a lot";
    String noText = "Not at all";
    String sometimesText = "Sometimes";
    int[] result;


    /**
     * An empty public constructor lets Android rebuild the fragment when recreating it.
     */
    public Question8(){

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_quiz, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        TextView progress = (TextView)view.findViewById(R.id.textView2);
        TextView question = (TextView)view.findViewById(R.id.textView1);
        Button Answer1 = (Button)view.findViewById(R.id.button1);
        Button Answer2 = (Button)view.findViewById(R.id.Button01);
        Button Answer3 = (Button)view.findViewById(R.id.Button02);

        // The "8/20" text is fixed; this fragment does not compute its place in the quiz.
        progress.setText("8/20");
        question.setText(questionText);
        Answer1.setText(yesText);
        Answer2.setText(noText);
        Answer3.setText(sometimesText);

        // A tap on "Sometimes" yields {8, 3}, and one on "Not at all" yields {8, 2}.
        result = new int[2];
        result[0] = 8;

        Answer1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                result[1] = 1;
                EventBus.getDefault().post(new QuizEvent(result));
            }
        });

        Answer2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                result[1] = 2;
                EventBus.getDefault().post(new QuizEvent(result));
            }
        });

        Answer3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The code is written into the shared array before the post, so the event carries
                // the current tap's answer.
                result[1] = 3;
                EventBus.getDefault().post(new QuizEvent(result));
            }
        });

    }
}
