package com.cynetec.jamendo.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class PurpleAdapter extends ArrayAdapter<PurpleEntry> {
	public PurpleAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}

	public void setList(ArrayList<PurpleEntry> list) {
		clear();
		addAll(list);
	}
}
