/*
 * Holds one tile from BitmapSplitter: its row-major grid index, an id, and its bitmap.
 */
package com.valderio.image;

import android.graphics.Bitmap;

public class ImagePiece {
	public int index = 0;  
    public int id = 0;
    public Bitmap bitmap = null;
}
