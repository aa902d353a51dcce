package valmeria.com.blogradio;

import android.media.MediaPlayer;
import android.os.Bundle;

import java.util.ArrayList;

import valmeria.com.blogradio.model.ModelBlogRadio;

/** Plays the stories of the check table one after another, showing the one that plays. */
public class MediaPlayerCheckGroupActivity extends MediaPlayerVs2Activity {
	private ArrayList<ModelBlogRadio> stories;
	private int current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stories = db.getAllItemsTableCheck();
		playAt(0);
	}

	private void playAt(int position) {
		current = position;
		if (position < stories.size()) {
			play(stories.get(position));
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		super.onCompletion(mp);
		playAt(current + 1);
	}
}
