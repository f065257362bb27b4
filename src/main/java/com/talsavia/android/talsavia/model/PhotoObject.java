/*
 * Read-only photo model: four private strings with getters and no setters or logic, each null
 * until something outside this class fills it.
 */
package com.talsavia.android.talsavia.model;

/**
 * One gallery photo: relative paths of its thumbnail and large picture, its image and its title.
 */
public class PhotoObject extends TalsaviaObject{

	private static final long serialVersionUID = 1L;
	private String thumb;
	private String big;
	private String image;
	private String title;

	public String getThumb(){
		return thumb;
	}

	public String getBig(){
		return big;
	}

	public String getImage(){
		return image;
	}

	public String getTitle(){
		return title;
	}
}
