/*
 * ArrayAdapter of PurpleEntry items built with resource 0; setList appends every entry of the list
 * to those it already holds.
 */
package com.cynetec.jamendo.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class PurpleAdapter extends ArrayAdapter<PurpleEntry> {
	public PurpleAdapter(Context context) {
		super(context, 0);
	}

	public void setList(ArrayList<PurpleEntry> list) {
		addAll(list);
	}
}
