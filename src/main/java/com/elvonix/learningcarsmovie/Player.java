package com.elvonix.learningcarsmovie;

/**
 * Pairs a display name with a drawable resource ID from R.drawable.
 */
public class Player {
	//properties
	private int fileImage;
	private String name;
	
	public Player(String name, int image) {
		this.fileImage = image;
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Return R.drawable.* of the image
	 * @return - R.drawable.* of the image
	 */
	public int getFileImage() {
		return fileImage;
	}

	
}
