/*
 * Packs measured child views into one horizontal row of limited width, then positions them.
 * Callers check fitsInRow before addView. addView tracks the used width and the tallest child's
 * height. layoutViews then spreads the leftover width evenly across the children and centres each
 * one vertically in the row.
 */
package com.elmelin.prayerassistant.quran;

import android.view.View;
import android.view.View.MeasureSpec;

import java.util.ArrayList;
import java.util.List;

class HotwordRow
{
  private List<View> views;
  private float maxWidth;
  private float spacing;
  private float usedWidth;
  float rowHeight;
  final HotwordLayout layout;

  public HotwordRow( HotwordLayout hotwordLayout, int maxWidth, int spacing )
	{
		layout = hotwordLayout;
		views = new ArrayList<View>();
		this.maxWidth = maxWidth;
		this.spacing = spacing;
	}
	
	public void layoutViews(int left, int top)
	{
		int childCount = views.size();
		
		float extraSpace = 0f;
		if (maxWidth > usedWidth)
		{
			// Leftover width is shared equally: with maxWidth 300, usedWidth 240 and three views,
			// each view gets 20 more pixels.
			extraSpace = (maxWidth - usedWidth) / childCount;
		}

		for (int i = 0; i < childCount; i++)
		{
			View child = views.get(i);
			
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			
			if (extraSpace != 0)
			{
				 // Re-measures the child at exactly its widened width, rounded to the nearest
				 // pixel, and keeps its height.
				 child.measure(
						 MeasureSpec.makeMeasureSpec ( (int)(childWidth + extraSpace + 0.5f), MeasureSpec.EXACTLY ),
						 MeasureSpec.makeMeasureSpec ( childHeight, MeasureSpec.EXACTLY ));

				 // update to the new measurements
				 childWidth = child.getMeasuredWidth();
				 childHeight = child.getMeasuredHeight();
			}
			
			// calculate how much we have to place the child on the y-axis so that it is vertically centered
			float verticalOffset = ((rowHeight - childHeight) / 2f);
		    
			int vOffset = (int)(top + verticalOffset + 0.5f);   
			
			// place the child
			child.layout(left, vOffset, left+childWidth, vOffset+childHeight);
	
			left += childWidth + spacing;
		}
	}
	
	public void addView(View v)
	{
		int oldNumViews = views.size();
		float width = v.getMeasuredWidth();
		float height = v.getMeasuredHeight();
		
		if (oldNumViews == 0)
		{
			if (width > maxWidth)
				usedWidth = maxWidth;
			else
				usedWidth = width;
			
			// A first view wider than the row counts as exactly maxWidth, so the row still accepts
			// it.
			rowHeight = height;
			
		} else {
			
			usedWidth += width + spacing;	
			
			rowHeight = (rowHeight < height) ? height : rowHeight;
		} 
		
		views.add(v);
	}
	
	public boolean fitsInRow(View v)
	{	
		boolean fits = true;
		
		if (views.size() == 0)
		{
			// An empty row accepts any view, so an oversized view still gets a row of its own.
			fits = true;
		} else {
			
			float width = v.getMeasuredWidth();
			
			if ((usedWidth + spacing + width) > maxWidth)
				fits = false;
		}
		
		return fits;
	}
}
