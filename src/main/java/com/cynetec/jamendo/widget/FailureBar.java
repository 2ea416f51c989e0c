package com.cynetec.jamendo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FailureBar extends LinearLayout {
	private final TextView mText;
	private final Button mRetry;

	public FailureBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mText = new TextView(context);
		mRetry = new Button(context);
		mRetry.setText("Retry");
		addView(mText);
		addView(mRetry);
	}

	public void setText(int resid) {
		mText.setText(resid);
	}

	public void setOnRetryListener(OnClickListener listener) {
		mRetry.setOnClickListener(listener);
	}
}
