package valmeria.com.blogradio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

import valmeria.com.bible.all.R;
import valmeria.com.blogradio.adapter.AdapterListViewCheck;
import valmeria.com.blogradio.data.DatabaseHandlerBlogRadio;
import valmeria.com.blogradio.model.ModelBlogRadio;

/**
 * Reads stories offline: lists the stories stored offline, filtered by the text typed in
 * inputSearch; a tap opens the player.
 */
public class SearchActivity extends Activity {
	DatabaseHandlerBlogRadio db;
	private ArrayList<ModelBlogRadio> stories;
	private AdapterListViewCheck adapter;
	private EditText inputSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_main);
		db = new DatabaseHandlerBlogRadio(this);
		findViewById(R.id.rl_header).setVisibility(View.GONE);
		findViewById(R.id.rl_search).setVisibility(View.VISIBLE);
		findViewById(R.id.back_list).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		inputSearch = findViewById(R.id.inputSearch);
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				filter();
			}

			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable text) {
			}
		});
		((ListView) findViewById(R.id.list))
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						ModelBlogRadio model = stories.get(position);
						Intent in = new Intent(getApplicationContext(),
								MediaPlayerVs2Activity.class);
						in.putExtra("id", model.getId());
						in.putExtra("audioTitle", model.getTitle());
						in.putExtra("audioType", model.getType());
						in.putExtra("audioThumnailUrl", model.getThumnailImage());
						in.putExtra("linkAudio", model.getLinkAudio());
						in.putExtra("content", model.getContentAudio());
						startActivity(in);
					}
				});
	}

	/** Lists the stories anew, so that a change made in the player shows. */
	@Override
	protected void onStart() {
		super.onStart();
		stories = loadStories();
		adapter = new AdapterListViewCheck(this, stories);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		filter();
	}

	ArrayList<ModelBlogRadio> loadStories() {
		return db.getAllAudioOffline();
	}

	private void filter() {
		adapter.filter(inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
	}
}
