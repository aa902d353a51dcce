package valmeria.com.blogradio.model;

/** A story of a feed: type is the feed's bibletype, like is "1" for a favourite. */
public class ModelBlogRadio {
	private String id, thumnailImage, title, soblog, linkAudio, type, like, contentAudio;

	public ModelBlogRadio(String id, String thumnailImage, String title,
			String soblog, String linkAudio, String type, String like,
			String contentAudio) {
		this.id = id;
		this.thumnailImage = thumnailImage;
		this.title = title;
		this.soblog = soblog;
		this.linkAudio = linkAudio;
		this.type = type;
		this.like = like;
		this.contentAudio = contentAudio;
	}

	public String getId() {
		return id;
	}

	public String getThumnailImage() {
		return thumnailImage;
	}

	public String getTitle() {
		return title;
	}

	public String getSoblog() {
		return soblog;
	}

	public String getLinkAudio() {
		return linkAudio;
	}

	public String getType() {
		return type;
	}

	public String getLike() {
		return like;
	}

	public String getContentAudio() {
		return contentAudio;
	}
}
