/*
 * Runs the configuration step for a newly placed widget by listing each sound name beside its
 * button drawable. Tapping a row builds the widget's RemoteViews with the sound name as label, the
 * matching drawable on the button, and a click broadcast to WidgetSoundPlayReceiver that carries
 * the row position as BR_ZVUKA. It then pushes the view through AppWidgetManager, returns
 * RESULT_OK with the widget ID and stores the widget ID and position through DatabaseHandler, so
 * ExampleAppWidgetProvider can rebuild the same view on later updates. The widget ID is read from
 * the launching intent in onCreate before any row can be tapped.
 */
package com.jalrirex.hiphopringtones;

import android.app.ListActivity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

public class AppWidgetConfigure extends ListActivity {

	/**
	 * mAppWidgetId stays 0 when the intent has no extras, and it becomes INVALID_APPWIDGET_ID when
	 * the extras lack that key.
	 */
	private int mAppWidgetId, br_zvukova;
	private String[] ImenaZvukova;
	private int[] pozadinskeSlike;
	public Typeface tf;

	private AccessoriesAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Find the widget id from the intent.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		ImenaZvukova = getResources().getStringArray(R.array.sound_names);
		br_zvukova = Integer.valueOf(getResources().getString(R.string.br_zvukova));

		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		
		// Index i holds the drawable widget_btn_states_(i+1), so list position 0 uses
		// widget_btn_states_1; getIdentifier gives 0 for a name that does not exist.
		pozadinskeSlike = new int[br_zvukova];
		for (int i = 0; i < br_zvukova; i++) {
			final String pozSlikeID = "widget_btn_states_" + (i + 1);
			pozadinskeSlike[i] = getResources().getIdentifier(pozSlikeID,
					"drawable", getPackageName());
		}

		mAdapter = new AccessoriesAdapter();

		setListAdapter(mAdapter);

		getListView();

	}

	

	/**
	 * The holder is kept in the row's tag so a recycled row can reach its views without another
	 * findViewById.
	 */
	private static class AccessoriesViewHolder {

		public TextView content;
		public ImageView slika, pozadinskaSlika;
	}

	private class AccessoriesAdapter extends BaseAdapter {

		public int getCount() {
			return br_zvukova-1;
		}

		public String getItem(int position) {
			return ImenaZvukova[position];
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		public View getView(int position, View convertView, ViewGroup parent) {
			AccessoriesViewHolder holder;

			 tf = Typeface.createFromAsset(getAssets(),
			 "fonts/BebasNeue.otf");
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.widget_list_item, parent, false);
				holder = new AccessoriesViewHolder();

				holder.content = (TextView) convertView
						.findViewById(R.id.widget_list_item_name);
				holder.pozadinskaSlika = (ImageView) convertView
						.findViewById(R.id.imageView2);
				convertView.setTag(holder);
			} else {
				// A recycled row keeps its old holder; its text and image are always overwritten
				// below, so nothing from the previous position stays visible.
				holder = (AccessoriesViewHolder) convertView.getTag();
			}

			holder.content.setText(ImenaZvukova[position]);
			 holder.content.setTypeface(tf);
			holder.pozadinskaSlika.setImageResource(pozadinskeSlike[position]);
			
			
			
			return convertView;
		}
		
		
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// It is the responsibility of the configuration activity to update the
		// app widget
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(getApplicationContext());

		RemoteViews views = new RemoteViews(getApplicationContext()
				.getPackageName(), R.layout.widget1);


		views.setTextViewText(R.id.widget1label, ImenaZvukova[position]);
		
		Intent ListeningIntent = new Intent(getApplicationContext(),
				WidgetSoundPlayReceiver.class);
		ListeningIntent.putExtra("BR_ZVUKA", position);
		// PendingIntent matching ignores extras, so using the widget ID as request code gives each
		// widget its own intent, and FLAG_CANCEL_CURRENT replaces an earlier one for that ID so
		// the new position is what gets delivered.
		PendingIntent pending = PendingIntent.getBroadcast(
				getApplicationContext(), mAppWidgetId, ListeningIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		
		
		views.setOnClickPendingIntent(R.id.button, pending);
		views.setImageViewResource(R.id.button, pozadinskeSlike[position]);

		appWidgetManager.updateAppWidget(mAppWidgetId, views);
		
		Log.i("UP","Widget id u configuration activit-iju= "+Integer.toString(mAppWidgetId));
		
		
		// The host adds the widget only when the configuration activity returns RESULT_OK with
		// EXTRA_APPWIDGET_ID.
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, resultValue);
		
		// Both values are stored as strings, and ExampleAppWidgetProvider.onUpdate later parses
		// the position back to rebuild this widget.
		DatabaseHandler db = new DatabaseHandler(this);
		DatabaseElement dbElement = new DatabaseElement(Integer.toString(mAppWidgetId), Integer.toString(position));
		// Inserting the widget
		db.addWidget(dbElement);
		db.close();
		Log.i("WidgetAction", "Widget created with id: "+Integer.toString(mAppWidgetId));
		
		
 		finish();
		
		

	}
	
	
	
	
	
	
}
