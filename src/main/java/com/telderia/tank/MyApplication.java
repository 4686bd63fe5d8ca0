/*
 * Keeps the running Application as a static instance and holds the activities that register with
 * it, so that AppExit can finish them all at once.
 */
package com.telderia.tank;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

	private static MyApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this runs.
		instance = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every activity the game has open.
	 */
	public void AppExit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Emptying the list means a second AppExit finishes nothing again.
		activities.clear();
	}
}
