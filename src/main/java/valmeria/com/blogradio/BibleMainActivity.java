/*
 * Acts as the home menu: it wires eight buttons to btnClick with a numeric code, and btnClick
 * either starts the matching screen, opens a web page or shows the rate dialog. Screens that need
 * one get a "bibletype" string extra naming the data set to load. The exit button and the back key
 * both lead to showRateDialog instead of closing at once, and either dialog button then finishes
 * the activity; "OK" opens the app's store page first.
 */
package valmeria.com.blogradio;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import valmeria.com.bible.all.R;

public class BibleMainActivity extends Activity {
	/**
	 * All eight are looked up in onCreate after setContentView and stay null until then.
	 */
	Button btn_exit, btn_fav, btn_bible_old, btn_bible_new, btn_signofthecross,
			btn_stories_for_kids, btn_stories_group, btn_jesu_wallpapers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bible_main);
		ActionBar actionBar = getActionBar();
		// getActionBar returns null when the theme has no action bar; the empty catch lets the
		// screen load anyway.
		try {
			actionBar.hide();
		} catch (Exception e) {
		}
		btn_fav = findViewById(R.id.btn_fav);
		btn_bible_old = findViewById(R.id.btn_old_testament_bible);
		btn_bible_new = findViewById(R.id.btn_new_testament_bible);
		btn_signofthecross = findViewById(R.id.btn_signofthecross);
		btn_stories_for_kids = findViewById(R.id.btn_stories_for_kids);
		btn_stories_group = findViewById(R.id.btn_stories_group);
		btn_jesu_wallpapers = findViewById(R.id.btn_jesu_wallpapers);
		btn_exit = findViewById(R.id.btn_exit);

		// Codes follow no layout order: exit uses 6, the stories group 7 and the wallpaper button
		// 8, so match btnClick's switch when adding a button.
		btn_fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnClick(1);
			}
		});

		btn_bible_old.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnClick(2);
			}
		});

		btn_bible_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnClick(3);
			}
		});

		btn_signofthecross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnClick(4);
			}
		});

		btn_stories_for_kids.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnClick(5);
			}
		});

		btn_stories_group.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnClick(7);
			}
		});

		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnClick(6);
			}
		});
		btn_jesu_wallpapers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnClick(8);
			}
		});

	}

	/**
	 * Maps a button code to its action; any code outside 1 to 8 falls to default and does nothing.
	 */
	public void btnClick(int type) {
		Intent intent;
		switch (type) {
		case 1:
			intent = new Intent(BibleMainActivity.this, LikeActivity.class);
			// The favourites screen receives "bibleold" as its bibletype, the same value the old
			// testament button sends to BibleStoriesActivity.
			intent.putExtra("bibletype", "bibleold");
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		case 2:
			intent = new Intent(BibleMainActivity.this,
					BibleStoriesActivity.class);
			intent.putExtra("bibletype", "bibleold");
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		case 3:
			intent = new Intent(BibleMainActivity.this,
					BibleStoriesActivity.class);
			intent.putExtra("bibletype", "biblenew");
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;

		case 4:
			intent = new Intent(BibleMainActivity.this,
					ListMediaPlayerActivity.class);
			// The sign of the cross screen is sent "biblenew" as its bibletype.
			intent.putExtra("bibletype", "biblenew");
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;

		case 5:
			intent = new Intent(BibleMainActivity.this,
					BibleStoriesTextActivity.class);
			intent.putExtra("bibletype", "biblekids");
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;

		case 6:
			showRateDialog();
			break;

		case 7:
			// The stories group screen is started with no extra.
			startActivity(new Intent(BibleMainActivity.this,
					StoriesGroupMainActivity.class));
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		case 8:
			// Opens an external page with ACTION_VIEW and, unlike the other cases, sets no slide
			// transition.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri
					.parse("https://play.google.com/store/apps/details?id=god.jesus.wallpaper"));
			startActivity(i);
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key shows the rate dialog, whose buttons finish this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key so the default handler does not finish the activity
			// before the dialog is answered; if showing the dialog throws, the key falls through
			// to default handling.
			try {
				showRateDialog();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// show alert asking to rate the app
	public void showRateDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// Chain together various setter methods to set the dialog characteristics
		alert.setIcon(R.drawable.alericon)
				.setTitle("Bible Stories!")
				.setMessage(
						"If you enjoy using, please take a moment to rate the app. Thank you for your support!God Bless You And Your family.")
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						// The rating page is launched before finish, so the user lands there while
						// this screen closes.
						rateapp();
						exit();
						dialog.dismiss();
					}
				}).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						// "Exit" finishes without opening the rating page.
						exit();
					}
				});
		alert.create().show();
	}

	public void rateapp() {
		// startActivity throws ActivityNotFoundException if no installed app handles the URL.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri
				.parse("https://play.google.com/store/apps/details?id=valmeria.com.bible.all"));
		startActivity(i);
	}

	public void exit() {
		finish();
	}

}
