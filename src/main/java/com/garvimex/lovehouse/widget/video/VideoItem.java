/*
 * Serializable title and URL pair sent as an intent extra to the player activity.
 */
package com.garvimex.lovehouse.widget.video;

import java.io.Serializable;

public class VideoItem implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String title;
	public String url;

}
