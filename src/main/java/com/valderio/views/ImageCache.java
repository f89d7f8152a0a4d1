package com.valderio.views;

/**
 * Where the picture list releases cached images when it is left. The pictures are loaded straight
 * from resources, so nothing is cached yet and clear has nothing to release.
 */
public class ImageCache {

	/**
	 * Holds no state, so calling it any number of times has no effect.
	 */
	public static void clear() {
	}
}
