/*
 * Holds two string values, local_guide and photos_videos, read through getters only; nothing in
 * this class sets them.
 */
package com.talsavia.android.talsavia.model;

public class CarouselLinkObject extends TalsaviaObject{

    private static final long serialVersionUID = -515692836849359090L;
    private String local_guide;
    private String photos_videos;
    
    public String getLocalGuide(){
    	return local_guide;
    }
    
    public String getPhotosVideos(){
    	return photos_videos;
    }
	
}
