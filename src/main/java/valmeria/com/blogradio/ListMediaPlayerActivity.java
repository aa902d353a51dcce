package valmeria.com.blogradio;

/** The list of the bibletype it is handed, whose stories open the player and play as a group. */
public class ListMediaPlayerActivity extends BibleStoriesActivity {
}
