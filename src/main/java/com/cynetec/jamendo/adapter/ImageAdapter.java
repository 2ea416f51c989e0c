/*
 * Adapter of albums whose rows stack a cover above the name. Covers are fetched from their URLs on
 * a new thread per call and set through the view's UI thread, and UpdateDialog reuses the same
 * loader.
 */
package com.cynetec.jamendo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetec.jamendo.api.Album;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageAdapter extends ArrayAdapter<Album> {
	public ImageAdapter(Context context) {
		// Resource 0 is never inflated, because getView builds its own rows.
		super(context, 0);
	}

	public void setList(Album[] albums) {
		// Appends, so a second call adds the albums again after the first ones.
		addAll(albums);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each row that is shown starts a new download of its cover.
		LinearLayout view = new LinearLayout(getContext());
		view.setOrientation(LinearLayout.VERTICAL);
		ImageView cover = new ImageView(getContext());
		TextView name = new TextView(getContext());
		name.setText(getItem(position).getName());
		view.addView(cover);
		view.addView(name);
		loadImage(cover, getItem(position).getImage());
		return view;
	}

	public static void loadImage(ImageView view, String url) {
		new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				// decodeStream gives null for data it cannot decode, which leaves the view without
				// an image.
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				view.post(() -> view.setImageBitmap(bitmap));
			} catch (IOException e) {
				// A malformed URL also lands here, since MalformedURLException is an IOException.
				e.printStackTrace();
			}
		}).start();
	}
}
