/*
 * Lays children out left to right in wrapped rows. onMeasure rebuilds the list of HotwordRow
 * objects, starting a new row whenever a child does not fit in the current one, and sums the row
 * heights. onLayout then places each stored row below the previous one, so it depends on the rows
 * from the latest measure pass.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HotwordLayout extends ViewGroup {
    private HotwordRow currentLine; //one line
    private List<HotwordRow> lines = new ArrayList<HotwordRow>(); //all lines
    /**
     * Gap passed to each row; lineSpacing below is a vertical pixel gap added between rows.
     */
    private int itemSpacing = 10; //each item spacing
    
    private int lineSpacing = 6; //between lines

    public HotwordLayout(final Context context) {
    	super(context);
    }

    public HotwordLayout(final Context context, final AttributeSet attrs) {
    	super(context, attrs);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        int startX = getPaddingLeft(); 
        int startY = getPaddingTop();
        
        for (int i=0; i<lines.size(); i++) {
        	HotwordRow row = lines.get(i);
        	row.layoutViews(startX, startY);
        	// Next row starts below this row's height plus lineSpacing; rows of 40 and 30 with
        	// spacing 6 start at 0 and 46 below the top padding.
        	startY = (int)(startY + row.rowHeight + lineSpacing);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    	// Rows are rebuilt from scratch on each measure, so removed or resized children leave no
    	// stale rows.
    	lines.clear();
    	currentLine = null;
    	
    	float width = 0f;
    	float height = 0f;
        // Row width excludes horizontal padding.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec)- getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        for (int i=0;i<count; i++) {
            View child = getChildAt(i);
            // Gone children take no space.
            if (child.getVisibility() == View.GONE)
            	continue;
            
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (currentLine == null) {
            	currentLine = new HotwordRow(this, availableWidth, itemSpacing);
            	lines.add(currentLine);
            	currentLine.addView(child);
            }
            else {
                if (currentLine.fitsInRow(child)) {
                	currentLine.addView(child);
                }
                else {
                	currentLine = new HotwordRow(this, availableWidth, itemSpacing);
                	lines.add(currentLine);
                	currentLine.addView(child);
                }
            }
        }
        
        //Measure
        for (int i=0; i<lines.size(); i++) {
        	height += lines.get(i).rowHeight;
        	if (i != 0) //not the first line
        		height += this.lineSpacing; //then, add lineSpacing
        }
        // Width is always the full spec size, whatever the spec mode; with no visible children the
        // height is just the vertical padding.
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = height + getPaddingTop() + getPaddingBottom();
        this.setMeasuredDimension((int)width, (int)(height+0.5f)); //round float value to int
    }
}
