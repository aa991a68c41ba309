package com.pelsalor.BipolarTest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.greenrobot.event.EventBus;

/**
 * The first screen: a short introduction and a Start button that posts the StartEvent on which
 * MainActivity shows Question1.
 */
public class StartFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot stays false because the fragment manager adds the view to the container
		// itself.
		View view = inflater.inflate(R.layout.fragment_start, container, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Button start = (Button) view.findViewById(R.id.startButton);

		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// MainActivity starts a quiz only on the value 1.
				EventBus.getDefault().post(new StartEvent(1));
			}

		});

	}
}
