/*
 * Cuts a bitmap into a grid of equal tiles and returns them in row-major order, with index and id
 * both set to the tile's grid position.
 */
package com.valderio.image;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class BitmapSplitter {
	public static ArrayList<ImagePiece> split(Bitmap bitmap, int xPiece, int yPiece) {  
        ArrayList<ImagePiece> pieces = new ArrayList<ImagePiece>(xPiece * yPiece);  
        int width = bitmap.getWidth();  
        int height = bitmap.getHeight();  
        // Integer division drops leftover pixels: width 100 with xPiece 3 gives 33-pixel tiles
        // covering columns 0 to 98, and xPiece 0 throws ArithmeticException.
        int pieceWidth = width / xPiece;      // 计算每块的宽度  
        int pieceHeight = height / yPiece;    // 计算每块的高度  
        for (int i = 0; i < yPiece; i++) {  
            for (int j = 0; j < xPiece; j++) {  
                ImagePiece piece = new ImagePiece();  
                piece.index = j + i * xPiece;  
                piece.id = piece.index;
                int xValue = j * pieceWidth;    // 当前小块的x坐标  
                int yValue = i * pieceHeight;   // 当前小块的y坐标  
  
                // 将生成的小块保存至集合  
                piece.bitmap = Bitmap.createBitmap(bitmap, xValue, yValue,pieceWidth, pieceHeight);  
                pieces.add(piece);  
            }  
        }  
  
        return pieces;  
    }  
}
