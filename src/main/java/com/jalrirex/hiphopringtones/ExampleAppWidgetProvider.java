/*
 * Rebuilds placed widgets from the choices stored in DatabaseHandler. For each updated ID that has
 * a row, onUpdate parses the stored position and sets the label from sound_names, the button
 * drawable widget_btn_states_(position+1) and a click broadcast to WidgetSoundPlayReceiver
 * carrying BR_ZVUKA. It builds the view the same way AppWidgetConfigure does, so a widget looks
 * the same after configuration and after later updates. onDeleted removes the rows of deleted IDs
 * and logs the table before and after each removal.
 */
package com.jalrirex.hiphopringtones;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Arrays;
import java.util.List;

public class ExampleAppWidgetProvider extends AppWidgetProvider {
	/**
	 * Both arrays are filled again at the start of every onUpdate call.
	 */
	private String[] ImenaZvukova;
	int[] pozadinskeSlike;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		ImenaZvukova = context.getResources().getStringArray(
				R.array.sound_names);

		final int N = appWidgetIds.length;
		int br_zvukova = Integer.valueOf(context.getResources().getString(R.string.br_zvukova));

		pozadinskeSlike = new int[br_zvukova];
		for (int i = 0; i < br_zvukova; i++) {
			final String pozSlikeID = "widget_btn_states_" + (i + 1);
			pozadinskeSlike[i] = context.getResources()
					.getIdentifier(pozSlikeID, "drawable",
							context.getPackageName());
		}
		Log.i("ExampleWidget", "Updating widgets " + Arrays.toString(appWidgetIds));
		
		DatabaseHandler db = new DatabaseHandler(context);

		// Perform this loop procedure for each App Widget that belongs to this
		// provider
		for (int i = 0; i < N; i++) {
			final int appWidgetId = appWidgetIds[i];
			// IDs without a row are left untouched, because AppWidgetConfigure writes the row only
			// once the user has picked a sound.
			if (db.getWidget(appWidgetId) != null) {
				RemoteViews views = new RemoteViews(context.getPackageName(),
						R.layout.widget1);

				// The stored text "3" parses to 3, which selects ImenaZvukova[3] and
				// widget_btn_states_4.
				String pozStr = db.getWidget(appWidgetId).getPozicija();
				int position = Integer.valueOf(pozStr);
				views.setTextViewText(R.id.widget1label, ImenaZvukova[position]);

				// Create an intent that plays the widget's sound
				Intent ListeningIntent = new Intent(context,
						WidgetSoundPlayReceiver.class);
				ListeningIntent.putExtra("BR_ZVUKA", position);
				// The request code is the widget ID, as in AppWidgetConfigure, so this replaces
				// the PendingIntent made at configuration time instead of adding a second one.
				PendingIntent pending = PendingIntent.getBroadcast(context,
						appWidgetId, ListeningIntent,
						PendingIntent.FLAG_CANCEL_CURRENT);

				views.setOnClickPendingIntent(R.id.button, pending);
				views.setImageViewResource(R.id.button, pozadinskeSlike[position]);

				// Tell the AppWidgetManager to perform an update on the current
				// app widget
				appWidgetManager.updateAppWidget(appWidgetId, views);
			}
		}
		
		
		
		
		// getWidget leaves the database open, so it is closed once after the loop.
		db.close();

	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);

		DatabaseHandler db = new DatabaseHandler(context);
		final int m = appWidgetIds.length;
		Log.i("WidgetAction", "sadrzaj baze pre brisanja");
		// This dump of the table is only written to the log.
		List<DatabaseElement> widgets = db.getAllWidgets();
		for (DatabaseElement widget : widgets) {
			String log = "Widget id: " + widget.getwidgetID() + " ,Position: "
					+ widget.getPozicija();
			// Writing Widgets to log
			Log.d("WidgetAction: ", log);
		}

		for (int i = 0; i < m; i++) {
			Log.i("WidgetAction", "sadrzaj baze pre brisanja");

			// deleteWidget closes the handle, and the next getAllWidgets reopens it through
			// getWritableDatabase.
			if (db.getWidget(appWidgetIds[i]) != null) {
				db.deleteWidget(appWidgetIds[i]);
				Log.i("WidgetAction", "onDeleted widget with id: "
						+ Integer.toString(appWidgetIds[i]));
			}

			Log.i("WidgetAction", "sadrzaj baze posle brisanja");

			List<DatabaseElement> widgets2 = db.getAllWidgets();
			for (DatabaseElement widget : widgets2) {
				String log = "Widget id: " + widget.getwidgetID() + " ,Position: "
						+ widget.getPozicija();
				// Writing Widgets to log
				Log.d("WidgetAction: ", log);
			}

		}
		db.close();
	}
}
