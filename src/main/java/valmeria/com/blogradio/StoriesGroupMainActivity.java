package valmeria.com.blogradio;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import valmeria.com.bible.all.R;

/**
 * The eight parts of the stories group; part N opens its list, bibletype "jw_partN_en".
 */
public class StoriesGroupMainActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.stories_group)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, BibleStoriesActivity.class);
		intent.putExtra("bibletype", "jw_part" + (position + 1) + "_en");
		startActivity(intent);
	}
}
