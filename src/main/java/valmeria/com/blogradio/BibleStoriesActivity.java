/*
 * Shows a searchable list of stories loaded from a remote XML feed chosen by the "bibletype"
 * extra. onCreate maps the extra to a feed URL and header text, clears the check table and starts
 * DownloadXML. The task parses the feed's item elements off the main thread into nodelist, then on
 * the main thread turns each into a ModelBlogRadio for modelListViews, stores unseen ones in the
 * offline table and binds the adapter. The nodelist and modelListViews fields carry data between
 * those two steps. Tapping a row opens the player with that row's fields, and leaving goes through
 * show_back, which may show an interstitial ad first.
 */
package valmeria.com.blogradio;

import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import valmeria.com.bible.all.R;
import valmeria.com.blogradio.adapter.AdapterListViewCheck;
import valmeria.com.blogradio.common.ConnectionDetector;
import valmeria.com.blogradio.data.DatabaseHandlerBlogRadio;
import valmeria.com.blogradio.model.ModelBlogRadio;

public class BibleStoriesActivity extends Activity {

	public static Context context;
	private ListView listView;
	ProgressDialog pDialog;
	ConnectionDetector cnInternet;
	Boolean isInternetPresent = false;
	/**
	 * Written in doInBackground and read in onPostExecute; it stays null when the device was
	 * offline or the download or parse threw.
	 */
	NodeList nodelist;
	/**
	 * Set in onCreate from the bibletype extra and keeps its initial value if no branch matches.
	 */
	private String URL = "";
	private AdapterListViewCheck adapter;
	/**
	 * Backing list for the adapter and the source of the row passed on an item click.
	 */
	private ArrayList<ModelBlogRadio> modelListViews = new ArrayList<ModelBlogRadio>();
	DatabaseHandlerBlogRadio db;
	private ImageView btn_back, btn_back_list;
	private RelativeLayout rl_search, rl_header;
	EditText inputSearch;
	private ImageView btn_search;
	private String typeData = "stories";
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	private ImageButton btn_play_group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_main);
		ActionBar actionBar = getActionBar();
		try {
			actionBar.hide();
		} catch (Exception e) {
		}

		// The banner becomes visible only once an ad loads and is removed from layout when loading
		// fails.
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView = findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mAdView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				mAdView.setVisibility(View.GONE);
			}
		});

		// Intent
		String bibletype = getIntent().getExtras().getString("bibletype");
		TextView audioType = findViewById(R.id.audioType);
		// Each value is distinct, so at most one of these independent ifs runs; an unmatched value
		// leaves URL, typeData and the layout's header text unchanged.
		if (bibletype.equals("bibleold")) {
			URL = Global.BIBLEOLD_XML_URL;
			audioType.setText("OLD TESTAMENT BIBLE STORIES");
			typeData = "stories";
		}
		if (bibletype.equals("biblenew")) {
			URL = Global.BIBLENEW_XML_URL;
			audioType.setText("NEW TESTAMENT BIBLE STORIES");
			typeData = "stories";
		}
		if (bibletype.equals("biblekids")) {
			URL = Global.BIBLEKIDS_XML_URL;
			audioType.setText("Bible Stories for Kids");
			typeData = "stories";
		}
		if (bibletype.equals("jw_part1_en")) {
			// Values jw_part1_en to jw_part8_en map one to one to the eight part feed URLs in
			// Global.
			URL = Global.BIBLE_LN_P1_EN_XML_URL;
			audioType.setText("PART 1 : Creation to the Flood");
			typeData = "stories";
		}
		if (bibletype.equals("jw_part2_en")) {
			URL = Global.BIBLE_LN_P2_EN_XML_URL;
			audioType
					.setText("PART 2 : The Flood to the Deliverance From Egypt");
			typeData = "stories";
		}
		if (bibletype.equals("jw_part3_en")) {
			URL = Global.BIBLE_LN_P3_EN_XML_URL;
			audioType
					.setText("PART 3 : Deliverance From Egypt to Israel’s First King");
			typeData = "stories";
		}
		if (bibletype.equals("jw_part4_en")) {
			URL = Global.BIBLE_LN_P4_EN_XML_URL;
			audioType
					.setText("PART 4 : Israel’s First King to Captivity in Babylon");
			typeData = "stories";
		}
		if (bibletype.equals("jw_part5_en")) {
			URL = Global.BIBLE_LN_P5_EN_XML_URL;
			audioType
					.setText("PART 5 : Captivity in Babylon to Rebuilding of Jerusalem’s Walls");
			typeData = "stories";
		}
		if (bibletype.equals("jw_part6_en")) {
			URL = Global.BIBLE_LN_P6_EN_XML_URL;
			audioType.setText("PART 6 : Birth of Jesus to His Death");
			typeData = "stories";
		}
		if (bibletype.equals("jw_part7_en")) {
			URL = Global.BIBLE_LN_P7_EN_XML_URL;
			audioType
					.setText("PART 7 : Jesus’ Resurrection to Paul’s Imprisonment");
			typeData = "stories";
		}
		if (bibletype.equals("jw_part8_en")) {
			URL = Global.BIBLE_LN_P8_EN_XML_URL;
			audioType.setText("PART 8 : What the Bible Foretells Comes True");
			typeData = "stories";
		}
		// end Intent

		db = new DatabaseHandlerBlogRadio(this);
		// Called on every onCreate before the download starts, so it runs even if the download
		// later fails.
		db.deleteAllItemsTableCheck();
		// The task runs in the background while the listeners below are wired, so they can fire
		// before the list exists.
		new DownloadXML().execute(URL);

		btn_back = findViewById(R.id.back);
		btn_search = findViewById(R.id.btn_search);
		rl_header = findViewById(R.id.rl_header);
		rl_search = findViewById(R.id.rl_search);
		btn_back_list = findViewById(R.id.back_list);
		inputSearch = findViewById(R.id.inputSearch);
		btn_play_group = findViewById(R.id.play_group);

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				show_back();
			}
		});

		// Swaps the header for the search bar; back_list swaps them back but leaves the typed
		// filter in place.
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl_header.setVisibility(View.GONE);
				rl_search.setVisibility(View.VISIBLE);
				inputSearch.requestFocus();
			}
		});
		btn_back_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl_header.setVisibility(View.VISIBLE);
				rl_search.setVisibility(View.GONE);
			}
		});

		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// When user changed the Text
				String text = inputSearch.getText().toString()
						.toLowerCase(Locale.getDefault());
				// adapter is null until onPostExecute, so text typed before the list loads is
				// ignored; the filter gets the text lower-cased in the default locale.
				if (adapter != null) {
					adapter.filter(text);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		btn_play_group.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BibleStoriesActivity.this,
						MediaPlayerCheckGroupActivity.class);
				startActivity(intent);
			}
		});
		// Loading the interstitial here gives it time to be ready by the time the user leaves.
		initAdFullScreen();
	}// end:Method:onCreate

	private class DownloadXML extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(BibleStoriesActivity.this);
			pDialog.setTitle("Internet is connecting");
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {
				// Connectivity is checked before opening the URL and checked again in
				// onPostExecute, and the two results can differ.
				cnInternet = new ConnectionDetector(getApplicationContext());
				isInternetPresent = cnInternet.isConnectingToInternet();
				if (isInternetPresent == true) {
					URL url = new URL(Url[0]);
					DocumentBuilderFactory dbf = DocumentBuilderFactory
							.newInstance();
					// do not expand entity references from the downloaded feed
					dbf.setExpandEntityReferences(false);
					DocumentBuilder db = dbf.newDocumentBuilder();
					// The stream is closed in the finally block even when parse throws.
					InputSource is = new InputSource(url.openStream());
					Document doc;
					try {
						doc = db.parse(is);
					} finally {
						is.getByteStream().close();
					}
					// normalize merges adjacent text nodes, so getNode's read of the first child
					// returns the whole text of an element.
					doc.getDocumentElement().normalize();
					// Holds every item element in document order, which becomes the list order.
					nodelist = doc.getElementsByTagName("item");
				} else {
					alertNoInternetConnection();
				}
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {

			// Repeated check: if the device is offline by now, the list is skipped and the offline
			// alert shows even when the download succeeded.
			cnInternet = new ConnectionDetector(getApplicationContext());
			isInternetPresent = cnInternet.isConnectingToInternet();
			if (isInternetPresent == true) {
				try {
					// If the download failed, nodelist is still null; the exception is caught and
					// the adapter is built from whatever was added, possibly nothing.
					for (int temp = 0; temp < nodelist.getLength(); temp++) {
						Node nodechild = nodelist.item(temp);
						if (nodechild.getNodeType() == Node.ELEMENT_NODE) {
							Element fstelement = (Element) nodechild;
							ModelBlogRadio model = new ModelBlogRadio(getNode(
									"id", fstelement), getNode("thumbnail",
									fstelement), getNode("title", fstelement),
									getNode("soblog", fstelement), getNode(
											"linkaudio", fstelement), getNode(
											"type", fstelement), getNode("like",
											fstelement),
									getNode("content", fstelement));
							modelListViews.add(model);

							// A row is written to the offline table only when
							// checkExistsAudioOffline returns 0 for this id and type, so repeated
							// loads of the same feed add no duplicates.
							if (db.checkExistsAudioOffline(
									getNode("id", fstelement),
									getNode("type", fstelement)) == 0) {
								// A second model with the same field values is built for the
								// offline table, separate from the one in the list.
								ModelBlogRadio modelTableReview = new ModelBlogRadio(
										getNode("id", fstelement), getNode(
												"thumbnail", fstelement),
										getNode("title", fstelement),
										getNode("soblog", fstelement),
										getNode("linkaudio", fstelement),
										getNode("type", fstelement),
										getNode("like", fstelement),
										getNode("content", fstelement));
								db.addBlogAudioOffline(modelTableReview);

							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				listView = findViewById(R.id.list);
				// The adapter is built even when no items were added, giving an empty list.
				adapter = new AdapterListViewCheck(BibleStoriesActivity.this,
						modelListViews);
				listView.setAdapter(adapter);

				// The progress dialog is dismissed only after the adapter is set.
				pDialog.dismiss();

				// Di chuyen den noi dung
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long arg3) {

						// The clicked position is used directly as an index into modelListViews.
						ModelBlogRadio model = modelListViews.get(position);
						// Lay du lieu tu list
						Intent in = new Intent(getApplicationContext(),
								MediaPlayerVs2Activity.class);
						try {
							// The player reads these extra keys; renaming one here breaks that
							// screen's lookup.
							in.putExtra("id", model.getId());
							in.putExtra("audioTitle", model.getTitle());
							in.putExtra("audioType", model.getType());
							in.putExtra("audioThumnailUrl",
									model.getThumnailImage());
							in.putExtra("linkAudio", model.getLinkAudio());
							in.putExtra("content", model.getContentAudio());

							// Goi toi Activity
							startActivity(in);
						} catch (Exception e) {
							e.printStackTrace();
							Log.d("loi", e.getMessage());
						}
					}

				});
			} else {
				pDialog.dismiss();
				alertNoInternetConnection();
			}
		}
	}

	/**
	 * Returns the value of the first child of the first sTag element; "" for a missing tag or an
	 * element with no child nodes.
	 */
	private static String getNode(String sTag, Element fstelement) {
		Node tag = fstelement.getElementsByTagName(sTag).item(0);
		if (tag == null || !tag.hasChildNodes()) {
			return "";
		}
		NodeList nlList = tag.getChildNodes();
		// Only the first child's value is returned, so an element whose first child is itself an
		// element yields null rather than text.
		Node nValue = nlList.item(0);
		return nValue.getNodeValue();
	}

	// show alert for offline version
	public void alertNoInternetConnection() {
		// The only button, OK, leads to the offline SearchActivity; dismissing the dialog leaves
		// this screen as it is.
		new AlertDialog.Builder(this).setTitle("Internet is not avalible")
				.setMessage("However you can read stories offline by click OK !")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						gotoDataOffline();
					}
				}).setIcon(R.drawable.no_internet_icon).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				// show_back finishes the activity, possibly after showing an ad.
				show_back();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void show_back() {
		showAdPopup();
		finish();
	}

	public void show_playgroup_ic() {
		// Makes the button visible before animating it, so the slide-in can be seen.
		btn_play_group.setVisibility(View.VISIBLE);
		animateOnScreen(btn_play_group);
	}

	public void hide_playgroup_ic() {
		btn_play_group.setVisibility(View.GONE);
	}

	/**
	 * Play group animation
	 * 
	 * @param view
	 */
	public void animateOnScreen(final View view) {
		// Animates the view's y from the screen's bottom edge to 126 px from the top with a
		// decelerating curve; for example, on a display 1920 px high it slides from 1920 to 126,
		// fast at first and slow at the end.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "y",
				getScreenHeight(), 126.0F);
		objectAnimator.setInterpolator(new DecelerateInterpolator());
		objectAnimator.start();
	}

	int getScreenHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		// heightPixels comes from the default display's metrics.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	// show liked list screen
	public void getLikedListView() {
		// Unlike the main menu, no bibletype extra is passed.
		Intent i = new Intent(BibleStoriesActivity.this, LikeActivity.class);
		startActivity(i);

	}

	// show offline search screen
	public void gotoDataOffline() {
		Intent intent = new Intent(getApplicationContext(),
				SearchActivity.class);
		startAnimatedActivity(intent);

	}

	// start new intent
	protected void startAnimatedActivity(Intent intent) {
		startActivity(intent);
		// Replaces the default transition with the app's slide animations.
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	private void initAdFullScreen() {
		mInterstitialAd = new InterstitialAd(this);
		// The ad unit id comes from a string resource.
		mInterstitialAd.setAdUnitId(getString(R.string.popup_ads));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Closing the ad finishes this activity.
				closeActivity();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLeftApplication() {
				
			}

			@Override
			public void onAdOpened() {
				
			}

			@Override
			public void onAdLoaded() {
				
			}
		});
	}

	private void showAdPopup() {
		// nextInt(99) yields 0 to 98, and the check below passes for 1 to 69, that is 69 of 99
		// values, about 70 percent of the time once an ad has loaded.
		int random = new Random().nextInt(99);
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()
				&& (random > 0 && random < 70)) {
			mInterstitialAd.show();
		}
		finish();
	}
	
	private void closeActivity() {
		finish();
	}

}
