package valmeria.com.blogradio;

import java.util.ArrayList;

import valmeria.com.blogradio.model.ModelBlogRadio;

/** The stories marked as favourites, listed and searched as in SearchActivity. */
public class LikeActivity extends SearchActivity {

	@Override
	ArrayList<ModelBlogRadio> loadStories() {
		return db.getLikedAudioOffline();
	}
}
