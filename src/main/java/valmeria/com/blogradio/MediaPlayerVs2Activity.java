package valmeria.com.blogradio;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import valmeria.com.bible.all.R;
import valmeria.com.blogradio.data.DatabaseHandlerBlogRadio;
import valmeria.com.blogradio.model.ModelBlogRadio;

/**
 * Shows the story of the extras and plays its audio; the like button marks it as a favourite.
 */
public class MediaPlayerVs2Activity extends Activity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {
	MediaPlayer player;
	ModelBlogRadio story;
	DatabaseHandlerBlogRadio db;
	private TextView tvTitle, tvContent;
	private Button btn_play, btn_like;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		db = new DatabaseHandlerBlogRadio(this);
		tvTitle = findViewById(R.id.audioTitle);
		tvContent = findViewById(R.id.content);
		btn_play = findViewById(R.id.btn_play);
		btn_like = findViewById(R.id.btn_like);

		btn_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (player.isPlaying()) {
					player.pause();
				} else {
					player.start();
				}
				showPlayState();
			}
		});
		btn_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				db.updateLikeAudioOffline(story.getId(), story.getType(),
						db.isLikedAudioOffline(story.getId(), story.getType()) ? "0" : "1");
				showLikeState();
			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			play(new ModelBlogRadio(extras.getString("id"),
					extras.getString("audioThumnailUrl"), extras.getString("audioTitle"), null,
					extras.getString("linkAudio"), extras.getString("audioType"), null,
					extras.getString("content")));
		}
	}

	/** Shows the story and starts its audio as soon as it is prepared. */
	void play(ModelBlogRadio model) {
		story = model;
		tvTitle.setText(model.getTitle());
		tvContent.setText(model.getContentAudio());
		showLikeState();
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		player.setOnCompletionListener(this);
		player.setOnPreparedListener(this);
		btn_play.setEnabled(false);
		try {
			player.setDataSource(model.getLinkAudio());
			player.prepareAsync();
		} catch (Exception e) {
			Log.e("player", model.getLinkAudio(), e);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		btn_play.setEnabled(true);
		showPlayState();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		showPlayState();
	}

	private void showPlayState() {
		btn_play.setText(player.isPlaying() ? "Pause" : "Play");
	}

	private void showLikeState() {
		btn_like.setText(db.isLikedAudioOffline(story.getId(), story.getType()) ? "Liked" : "Like");
	}

	@Override
	protected void onDestroy() {
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}
}
