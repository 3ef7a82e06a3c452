/*
 * Shows an about screen with the app name as a title in a custom font, a medium-rectangle AdMob
 * banner and buttons to share the app's Play Store page, browse the publisher's apps or go back.
 * onCreate reads the name, app ID and author ID from resources into fields, so the click handlers
 * and moreApps can use them later. moreApps takes a View, which matches the signature Android uses
 * for onClick handlers declared in a layout.
 */
package com.jalrirex.hiphopringtones;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AboutApp extends Activity {
	// kod za reklame
	Button backBtn,share;
	private AdView adView;
	String imeAplikacije,idAplikacije,author_id;
	private boolean dozvoljenoPonovnoPozivanje = true;
	private boolean dozvoljenPrikaz = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app1);
		backBtn = (Button)findViewById(R.id.backButton);
		share = (Button)findViewById(R.id.sharebtn);
		imeAplikacije = getResources().getString(R.string.app_name);
		idAplikacije = getResources().getString(R.string.app_id);
		author_id = getResources().getString(R.string.author_id);
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/BebasNeue.otf");
		TextView tvTitle = (TextView)findViewById(R.id.title);
		// Selecting the title lets it scroll if the layout gives it marquee ellipsizing.
		tvTitle.setSelected(true);
		tvTitle.setTypeface(tf);
		backBtn.setTypeface(tf);
		tvTitle.setText(imeAplikacije);
		

		// The banner is built in code from the unit ID in resources and added to the lin_AdMob
		// container, and it starts loading at once with a default request.
		adView = new AdView(this, AdSize.IAB_MRECT, getResources().getString(R.string.AdMob_BannerID));
		LinearLayout layout = (LinearLayout) findViewById(R.id.lin_AdMob);
		layout.addView(adView); 
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		

		
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The subject is the app name plus " Android App", and the text is the Play Store
				// details URL ending in app_id.
				share(imeAplikacije + " Android App", "https://play.google.com/store/apps/details?id=" + idAplikacije);
				
			}
		});
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// overridePendingTransition has to come right after finish so that this exit uses
				// the reverse angle animations instead of the default ones.
				AboutApp.this.finish();
				overridePendingTransition(R.anim.angle_enter_back,
						R.anim.angle_exit_back);
			}
		});
}
	
	public void share(String subject, String text) {
		// A plain-text ACTION_SEND is wrapped in a chooser titled "Share", so the user picks the
		// target app each time.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, "Share"));

	}
	
	public void moreApps(View v){
		// The market: URI opens a store search for every app published under author_id, with the
		// ID quoted as one term.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:\""+author_id+"\""));
		startActivity(browserIntent);
	}
	

	@Override
	public void onBackPressed() {
		// The system back key uses the same reverse animations as the back button, so both ways
		// out look the same.
		super.onBackPressed();
		overridePendingTransition(R.anim.angle_enter_back,
				R.anim.angle_exit_back);

	}

}
