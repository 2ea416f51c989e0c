/*
 * Dialog built from the update_dialog layout, with a title, a text, an icon loaded from a URL, and
 * cancel and enter buttons.
 */
package com.cynetec.jamendo.ad;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetec.jamendo.adapter.ImageAdapter;
import com.melmeren.musicplayer.R;

public class UpdateDialog extends Dialog {
	public UpdateDialog(Context context, int theme, View.OnClickListener itemsOnClick) {
		super(context, theme);
		setContentView(R.layout.update_dialog);
		// Both buttons share one listener, which tells them apart by view id.
		findViewById(R.id.btnCancel).setOnClickListener(itemsOnClick);
		findViewById(R.id.btnEnter).setOnClickListener(itemsOnClick);
	}

	public void setTvTitle(String title) {
		((TextView) findViewById(R.id.tvTitle)).setText(title);
	}

	public void setTvContent(String content) {
		((TextView) findViewById(R.id.tvContent)).setText(content);
	}

	public void setImgIcon(String url) {
		// Returns at once; the picture is downloaded on another thread and appears later, and a
		// failed download leaves the icon empty.
		ImageAdapter.loadImage((ImageView) findViewById(R.id.imgIcon), url);
	}
}
