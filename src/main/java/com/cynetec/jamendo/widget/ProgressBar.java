/*
 * A plain TextView with only the layout constructor, so it is made from XML and adds no progress
 * behaviour.
 */
package com.cynetec.jamendo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ProgressBar extends TextView {
	public ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
