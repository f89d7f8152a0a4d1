package com.valderio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valderio.utils.BaseApp;

/**
 * The board: lays its children out as a grid of BaseApp.stageCount columns, child i in slot i,
 * with a 2px gap around and between the tiles. Every tile has the size it was added with.
 */
public class GameMainView extends ViewGroup {
	public static final int GAP = 2;

	public GameMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// Rounds up: 9 tiles in 4 columns need 3 rows. No children gives 0 rows, leaving only the
		// gap.
		int rows = (getChildCount() + BaseApp.stageCount - 1) / BaseApp.stageCount;
		int columns = Math.min(getChildCount(), BaseApp.stageCount);
		// 4 columns of 100px tiles give a width of 2 + 4 * 102 = 410px.
		setMeasuredDimension(resolveSize(GAP + columns * (tileSize() + GAP), widthMeasureSpec),
				resolveSize(GAP + rows * (tileSize() + GAP), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			float[] position = getChildPosition(i);
			View child = getChildAt(i);
			child.layout((int) position[0], (int) position[1], (int) position[0] + child.getMeasuredWidth(),
					(int) position[1] + child.getMeasuredHeight());
		}
	}

	/**
	 * {left, top} of the slot, in this view's coordinates.
	 */
	public float[] getChildPosition(int slot) {
		int size = tileSize() + GAP;
		// Slot 5 of a 4-column board with 100px tiles is column 1, row 1, at {104, 104}.
		return new float[] { GAP + (slot % BaseApp.stageCount) * size, GAP + (slot / BaseApp.stageCount) * size };
	}

	/**
	 * Swaps the children in slots a and b, so that a child's index stays its slot. Nothing is laid
	 * out again: the tiles' own animations move them.
	 */
	public void swapChildren(int a, int b) {
		int first = Math.min(a, b);
		int second = Math.max(a, b);
		View firstChild = getChildAt(first);
		View secondChild = getChildAt(second);
		// The higher index is detached first, so detaching it cannot shift the lower one.
		detachViewFromParent(second);
		detachViewFromParent(first);
		attachViewToParent(secondChild, first, secondChild.getLayoutParams());
		attachViewToParent(firstChild, second, firstChild.getLayoutParams());
	}

	private int tileSize() {
		// The first child's layout width stands for every tile; an empty board gives 0.
		return getChildCount() == 0 ? 0 : getChildAt(0).getLayoutParams().width;
	}
}
