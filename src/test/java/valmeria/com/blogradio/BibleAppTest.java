package valmeria.com.blogradio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.*;
import valmeria.com.bible.all.R;
import valmeria.com.blogradio.model.ModelBlogRadio;

/** The app's jobs, run through its screens as Android joins them. */
@RunWith(RobolectricTestRunner.class)
public class BibleAppTest {
	static { // serves stubs/feeds
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
			server.createContext("/", exchange -> {
				byte[] body = Files.readAllBytes(Paths.get("stubs/feeds", exchange.getRequestURI().getPath()));
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			server.start();
		} catch (java.io.IOException servedAlready) {
		}
	}

	private final PausedExecutorService background = new PausedExecutorService();
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUpHost() {
		ShadowPausedAsyncTask.overrideExecutor(background);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** The app's start, as the README runs it: the manifest's launcher intent, then its menu. */
	@Test
	public void menuButtonsOpenTheirScreens() throws Exception {
		Object[][] menu = { { R.id.btn_fav, LikeActivity.class, "bibleold" },
				{ R.id.btn_old_testament_bible, BibleStoriesActivity.class, "bibleold" },
				{ R.id.btn_new_testament_bible, BibleStoriesActivity.class, "biblenew" },
				{ R.id.btn_signofthecross, ListMediaPlayerActivity.class, "biblenew" },
				{ R.id.btn_stories_for_kids, BibleStoriesTextActivity.class, "biblekids" },
				{ R.id.btn_stories_group, StoriesGroupMainActivity.class, null } };
		Activity home = home();
		for (Object[] button : menu) {
			home.findViewById((Integer) button[0]).performClick();
			Intent next = started(home);
			assertEquals(button[2], next.getStringExtra("bibletype"));
			assertEquals(button[1], start(next).getClass());
		}
		home.findViewById(R.id.btn_jesu_wallpapers).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=god.jesus.wallpaper", started(home).getDataString());
	}

	@Test
	public void exitAndBackAskToRateTheApp() throws Exception {
		Activity home = home();
		home.findViewById(R.id.btn_exit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("https://play.google.com/store/apps/details?id=valmeria.com.bible.all", started(home).getDataString());
		assertTrue(home.isFinishing());

		home = home();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			home.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		}
		assertFalse(home.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void storiesGroupOpensEachPart() throws Exception {
		StoriesGroupMainActivity group = click(home(), R.id.btn_stories_group);
		assertEquals(8, group.getListView().getCount());
		shadowOf(group.getListView()).performItemClick(2);
		assertEquals("jw_part3_en", started(group).getStringExtra("bibletype"));
	}

	@Test
	public void everyTypeListsItsFeedUnderItsHeader() throws Exception {
		String[] parts = app.getResources().getStringArray(R.array.stories_group);
		String[][] types = { { "bibleold", "OLD TESTAMENT BIBLE STORIES" },
				{ "biblenew", "NEW TESTAMENT BIBLE STORIES" }, { "biblekids", "Bible Stories for Kids" } };
		for (int n = 0; n < 11; n++) {
			String type = n < 3 ? types[n][0] : "jw_part" + (n - 2) + "_en";
			Activity list = openList(type);
			assertEquals(n < 3 ? types[n][1] : parts[n - 3], text(list, R.id.audioType));
			assertEquals(type, ((ModelBlogRadio) list(list).getItemAtPosition(0)).getType());
		}
	}

	@Test
	public void searchFiltersTheListAndATapOpensTheStoryShown() throws Exception {
		Activity list = openList("bibleold");
		list.findViewById(R.id.btn_search).performClick();
		assertTrue(shown(list, R.id.rl_search) && !shown(list, R.id.rl_header));
		((EditText) list.findViewById(R.id.inputSearch)).setText("ARK");
		assertEquals(1, list(list).getCount());
		shadowOf(list(list)).performItemClick(0);
		Intent player = started(list);
		assertEquals(MediaPlayerVs2Activity.class.getName(), player.getComponent().getClassName());
		String[] extras = { "id", "2", "audioTitle", "Noah and the Ark", "audioType", "bibleold",
				"audioThumnailUrl", Global.SERVER_URL + "thumb.png", "linkAudio", Global.SERVER_URL + "story.wav",
				"content", "Noah built an ark." };
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i + 1], player.getStringExtra(extras[i]));
		}
		list.findViewById(R.id.back_list).performClick();
		assertTrue(shown(list, R.id.rl_header) && !shown(list, R.id.rl_search));
	}

	@Test
	public void noConnectionOffersTheOfflineStories() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		BibleStoriesActivity list = openList("bibleold");
		assertFalse(list.pDialog.isShowing());
		((EditText) list.findViewById(R.id.inputSearch)).setText("ark");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet is not avalible", shadowOf(alert).getTitle());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(SearchActivity.class.getName(), started(list).getComponent().getClassName());
		assertEquals(R.anim.slide_in, shadowOf(list).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void bannerGoesWithoutAnAdLikedListOpensAndBackFinishes() throws Exception {
		BibleStoriesActivity list = openList("biblenew");
		assertFalse(shown(list, R.id.adView));
		list.getLikedListView();
		assertEquals(LikeActivity.class.getName(), started(list).getComponent().getClassName());
		list.findViewById(R.id.back).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void storyFromTheListPlaysAndPauses() throws Exception {
		MediaPlayerVs2Activity player = tap(openList("bibleold"), 0);
		assertEquals("Creation", text(player, R.id.audioTitle));
		assertEquals("God made the earth.", text(player, R.id.content));
		assertTrue(player.player.isPlaying());
		player.findViewById(R.id.btn_play).performClick();
		assertFalse(player.player.isPlaying());
	}

	@Test
	public void likingPutsTheStoryInFavouritesAndUnlikingTakesItOut() throws Exception {
		MediaPlayerVs2Activity player = tap(openList("bibleold"), 1);
		player.findViewById(R.id.btn_like).performClick();
		assertEquals("Liked", text(player, R.id.btn_like));
		Activity liked = start(LikeActivity.class);
		assertEquals(1, list(liked).getCount());
		player = tap(liked, 0);
		assertEquals("Noah and the Ark", text(player, R.id.audioTitle));
		player.findViewById(R.id.btn_like).performClick();
		assertEquals(0, list(start(LikeActivity.class)).getCount());
	}

	@Test
	public void storiesAreStoredOnceAndListedOfflineAndFiltered() throws Exception {
		openList("bibleold");
		openList("bibleold");
		Activity offline = start(SearchActivity.class);
		assertEquals(3, list(offline).getCount());
		((EditText) offline.findViewById(R.id.inputSearch)).setText("babel");
		assertEquals(1, list(offline).getCount());
		assertEquals("The Tower of Babel", text(tap(offline, 0), R.id.audioTitle));
	}

	@Test
	public void checkingRowsShowsGroupPlayAndUncheckingTheLastHidesIt() throws Exception {
		Activity list = openList("bibleold");
		check(list, 0).performClick();
		check(list, 2).performClick();
		assertTrue(shown(list, R.id.play_group));
		check(list, 0).performClick();
		assertTrue(shown(list, R.id.play_group) && check(list, 2).isChecked());
		check(list, 2).performClick();
		assertFalse(shown(list, R.id.play_group));
	}

	@Test
	public void groupPlaysTheCheckedStoriesInTurn() throws Exception {
		Activity list = openList("bibleold");
		check(list, 2).performClick();
		check(list, 0).performClick();
		MediaPlayerCheckGroupActivity group = click(list, R.id.play_group);
		assertEquals("The Tower of Babel", text(group, R.id.audioTitle));
		assertTrue(group.player.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("Creation", text(group, R.id.audioTitle));
	}

	/** Starts the intent's screen and lets its download and main thread finish. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	private Activity home() throws Exception {
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	private <T extends Activity> T start(Class<T> type) throws Exception {
		return start(new Intent(app, type));
	}

	private BibleStoriesActivity openList(String bibletype) throws Exception {
		return start(new Intent(app, BibleStoriesActivity.class).putExtra("bibletype", bibletype));
	}

	private void idle() {
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private <T extends Activity> T click(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		return start(started(activity));
	}

	private <T extends Activity> T tap(Activity activity, int position) throws Exception {
		shadowOf(list(activity)).performItemClick(position);
		return start(started(activity));
	}

	private static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	private static ListView list(Activity activity) {
		return activity.findViewById(R.id.list);
	}

	private static CheckBox check(Activity list, int row) {
		return list(list).getAdapter().getView(row, null, list(list)).findViewById(R.id.check);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
