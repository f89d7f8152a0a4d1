/*
 * Feeds a grid of puzzle pictures. Each cell shows the picture with its star bar once
 * BaseApp.stars holds a positive rating for that position. Otherwise the cell shows a placeholder
 * and hides the bar. Cells are recycled through a ViewHolder kept in the view's tag. Every image
 * is resized to a square.
 */
package com.valderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.valderio.pintu2.plane.R;
import com.valderio.utils.BaseApp;
import com.valderio.utils.DisplayUtils;

import java.util.ArrayList;

public class PictureGridAdapter extends BaseAdapter {
	
	private Context context;

	private ArrayList<Integer> imageIds;
	private ArrayList<Integer> ratings;
	
	private int columnCount = 3;
	
	private int spacing = 8;
	
	public PictureGridAdapter(Context context, ArrayList<Integer> imageIds, ArrayList<Integer> ratings, int columnCount) {
		this.context = context;
		this.imageIds = imageIds;
		this.ratings = ratings;
		this.columnCount = columnCount;
		
		// Converts 30 dp to pixels, replacing the default of 8.
		this.spacing = DisplayUtils.dipToPx(this.context, 30.0F);
	}

	@Override
	public int getCount() {
		// The count follows imageIds but is zero if either list is null.
		if (imageIds != null && ratings != null) {
			return imageIds.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View v, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		
		// Only a freshly inflated cell looks up its child views; a recycled cell reuses the holder
		// stored in its tag.
		if (v == null) {
			viewHolder = new ViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.picture_list_item_layout, null);
			
			viewHolder.image = (ImageView)v.findViewById(R.id.img);
			viewHolder.ratingBar = (RatingBar)v.findViewById(R.id.info_bar);
			
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)v.getTag();
		}
		// Positions with no entry in BaseApp.stars get the placeholder too, so a shorter stars
		// list never causes an out-of-range read.
		if (index < BaseApp.stars.size()) {
			int star = BaseApp.stars.get(index);
			// 未获得星级的图片显示占位图
			if (star <= 0) {
				viewHolder.image.setImageResource(R.drawable.trouble);
				viewHolder.ratingBar.setVisibility(View.GONE);
			} else {
				viewHolder.image.setImageResource(imageIds.get(index));
				viewHolder.ratingBar.setNumStars(star);
				viewHolder.ratingBar.setVisibility(View.VISIBLE);
			}
		}else {
			viewHolder.image.setImageResource(R.drawable.trouble);
			viewHolder.ratingBar.setVisibility(View.GONE);
		}

		resizeImage(viewHolder.image);
		
		return v;
	}
	
	private void resizeImage(ImageView imageView) {
		ViewGroup.LayoutParams vgp =  imageView.getLayoutParams();
		vgp.width = (DisplayUtils.screenWidth - (columnCount - 1) * spacing) / columnCount;
		vgp.height = vgp.width;
		if (vgp.width >= 200) {
			vgp.height = 200;
			vgp.width = 200;
		}
		
		// The size finally applied is a square a quarter of the screen width, e.g. 270 px on a
		// 1080 px screen, replacing the values computed above.
		vgp.width = vgp.height = (DisplayUtils.screenWidth / 4);
		imageView.setLayoutParams(vgp);
	}
	
	class ViewHolder {
		private ImageView image;
		private RatingBar ratingBar;
	}
}
