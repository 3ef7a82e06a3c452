package com.jalrirex.hiphopringtones;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the launcher activity as Android would and prints what the
 * main screen shows. Left out of the test run; run it with -Dtest=StartMainScreen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainScreen {

	@Test
	public void start() throws Exception {
		Host.online();
		// The launcher is resolved from the manifest, so this follows whichever activity the
		// manifest marks as launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalrirex.hiphopringtones");
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Started " + launcher.getSimpleName());
		System.out.println("Title: " + ((TextView) main.findViewById(R.id.title)).getText());
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// getView builds each cell fresh, so every cell prints, not only those laid out on
			// screen.
			TextView name = (TextView) adapter.getView(i, null, grid).findViewById(R.id.icon_text);
			System.out.println("Cell " + (i + 1) + ": " + name.getText());
		}
	}

}
