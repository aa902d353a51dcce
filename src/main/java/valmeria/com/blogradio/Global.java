package valmeria.com.blogradio;

/** The stories feeds, one per "bibletype", on the feed server (stubs/feeds on this machine). */
public class Global {
	public static final String SERVER_URL = "http://localhost:8080/";
	public static final String BIBLEOLD_XML_URL = SERVER_URL + "bibleold.xml";
	public static final String BIBLENEW_XML_URL = SERVER_URL + "biblenew.xml";
	public static final String BIBLEKIDS_XML_URL = SERVER_URL + "biblekids.xml";
	public static final String BIBLE_LN_P1_EN_XML_URL = SERVER_URL + "jw_part1_en.xml";
	public static final String BIBLE_LN_P2_EN_XML_URL = SERVER_URL + "jw_part2_en.xml";
	public static final String BIBLE_LN_P3_EN_XML_URL = SERVER_URL + "jw_part3_en.xml";
	public static final String BIBLE_LN_P4_EN_XML_URL = SERVER_URL + "jw_part4_en.xml";
	public static final String BIBLE_LN_P5_EN_XML_URL = SERVER_URL + "jw_part5_en.xml";
	public static final String BIBLE_LN_P6_EN_XML_URL = SERVER_URL + "jw_part6_en.xml";
	public static final String BIBLE_LN_P7_EN_XML_URL = SERVER_URL + "jw_part7_en.xml";
	public static final String BIBLE_LN_P8_EN_XML_URL = SERVER_URL + "jw_part8_en.xml";
}
