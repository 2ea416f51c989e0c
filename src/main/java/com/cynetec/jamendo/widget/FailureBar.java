/*
 * Failure strip whose setters reach its children by index, so the layout must keep the TextView
 * first and the retry view second.
 */
package com.cynetec.jamendo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Its text and its retry button are in the layout. */
public class FailureBar extends LinearLayout {
	public FailureBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A first child that is not a TextView throws ClassCastException.
	 */
	public void setText(int resid) {
		((TextView) getChildAt(0)).setText(resid);
	}

	public void setOnRetryListener(OnClickListener listener) {
		getChildAt(1).setOnClickListener(listener);
	}
}
