package valmeria.com.blogradio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import valmeria.com.bible.all.R;
import valmeria.com.blogradio.BibleStoriesActivity;
import valmeria.com.blogradio.data.DatabaseHandlerBlogRadio;
import valmeria.com.blogradio.model.ModelBlogRadio;

/**
 * A row a story: its title and, in a stories list, a check box that puts it in the check table
 * for group play.
 */
public class AdapterListViewCheck extends BaseAdapter {
	private Activity activity;
	private ArrayList<ModelBlogRadio> listViews;
	private ArrayList<ModelBlogRadio> allViews;
	private DatabaseHandlerBlogRadio db;

	public AdapterListViewCheck(Activity activity, ArrayList<ModelBlogRadio> listViews) {
		this.activity = activity;
		this.listViews = listViews;
		this.allViews = new ArrayList<ModelBlogRadio>(listViews);
		this.db = new DatabaseHandlerBlogRadio(activity);
	}

	@Override
	public int getCount() {
		return listViews.size();
	}

	@Override
	public Object getItem(int position) {
		return listViews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_check, parent,
					false);
		}
		final ModelBlogRadio model = listViews.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(model.getTitle());
		CheckBox check = convertView.findViewById(R.id.check);
		check.setOnCheckedChangeListener(null);
		check.setChecked(db.checkExistsItemTableCheck(model.getId(), model.getType()) > 0);
		check.setVisibility(activity instanceof BibleStoriesActivity ? View.VISIBLE : View.GONE);
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				BibleStoriesActivity stories = (BibleStoriesActivity) activity;
				if (isChecked) {
					db.addItemTableCheck(model);
					stories.show_playgroup_ic();
				} else {
					db.deleteItemTableCheck(model.getId(), model.getType());
					if (db.getAllItemsTableCheck().isEmpty()) {
						stories.hide_playgroup_ic();
					}
				}
			}
		});
		return convertView;
	}

	/** Keeps in the list handed to the adapter only the stories whose title holds text. */
	public void filter(String text) {
		listViews.clear();
		for (ModelBlogRadio model : allViews) {
			if (model.getTitle().toLowerCase(Locale.getDefault()).contains(text)) {
				listViews.add(model);
			}
		}
		notifyDataSetChanged();
	}
}
