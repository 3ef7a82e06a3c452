/*
 * Places widgets through Robolectric's widget manager, picks their sounds through
 * AppWidgetConfigure, and sends update, delete and alarm broadcasts, idling the main looper after
 * each so the receivers have run. Playback is checked on MediaPlayerClass.globalniPlayer by its
 * source resource. Stored widget rows are read back through a new DatabaseHandler.
 */
package com.jalrirex.hiphopringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Jobs 12 to 15: the home-screen widget and the alarm receiver. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private Context app;
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp() {
		// Called for the one-second media info it sets, so created players can start; the returned
		// list is not used here.
		Host.players();
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
	}

	private int placeAndPick(int position) {
		// Each createWidget call returns a fresh widget id.
		int id = widgets.createWidget(ExampleAppWidgetProvider.class, R.layout.widget1);
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(app, AppWidgetConfigure.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		AppWidgetConfigure list = Robolectric.buildActivity(AppWidgetConfigure.class, configure)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Picking a row must finish the list with RESULT_OK and the same widget id.
		shadowOf(list.getListView()).performItemClick(position);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertEquals(id, shadowOf(list).getResultIntent()
				.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(list.isFinishing());
		return id;
	}

	private String label(int id) {
		return ((TextView) widgets.getViewFor(id).findViewById(R.id.widget1label)).getText()
				.toString();
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickedWidgetShowsItsSoundAndTappingItPlaysIt() {
		int id = placeAndPick(3);
		assertEquals("Hip Hop Tone 4", label(id));
		// The row stores the zero-based position as the string "3", while the label shows tone 4.
		assertEquals("3", new DatabaseHandler(app).getWidget(id).getPozicija());

		// The tap sends a broadcast, which runs only once the looper is idled; position 3 must
		// play sound4.
		widgets.getViewFor(id).findViewById(R.id.button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.raw.sound4, Host.sourceOf(MediaPlayerClass.globalniPlayer));
		assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
	}

	@Test
	public void updateRebuildsStoredWidgetsAndDeleteRemovesTheRow() {
		int stored = widgets.createWidget(ExampleAppWidgetProvider.class, R.layout.widget1);
		int unstored = widgets.createWidget(ExampleAppWidgetProvider.class, R.layout.widget1);
		// Only the first widget gets a row, at position "5". The update must label it tone 6 and
		// give the unstored widget an empty label.
		new DatabaseHandler(app).addWidget(new DatabaseElement(Integer.toString(stored), "5"));

		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.setPackage(app.getPackageName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { stored, unstored }));
		assertEquals("Hip Hop Tone 6", label(stored));
		assertEquals("", label(unstored));

		// The delete broadcast must remove the row, so getWidget returns null.
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.setClass(app, ExampleAppWidgetProvider.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, stored));
		assertNull(new DatabaseHandler(app).getWidget(stored));
	}

	@Test
	public void alarmPlaysTheSoundAtItsPosition() {
		// An int position of 7 must play sound8.
		broadcast(new Intent(app, AlarmBroadcastReceiver.class).putExtra("POZICIJA", 7));
		assertEquals(R.raw.sound8, Host.sourceOf(MediaPlayerClass.globalniPlayer));
		assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
	}

}
