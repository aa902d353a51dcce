package valmeria.com.blogradio;

/** The kids' stories list: BibleStoriesActivity with bibletype "biblekids". */
public class BibleStoriesTextActivity extends BibleStoriesActivity {
}
