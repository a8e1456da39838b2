/*
 * Holds a copy of a sport-category list for a grid and tags its rows with a DARK or CLEAN Theme,
 * whose ordinal serves as the row view type. getView and viewMaker return the convertView they
 * receive, unchanged.
 */
package com.valroto.olympics.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.valroto.olympics.utils.enums.Sports;

import java.util.ArrayList;
import java.util.List;

public class SmartGridAdapter extends BaseAdapter {

	protected List<Sports.Categories> list = new ArrayList<Sports.Categories>();
	protected Theme theme;

	/**
	 * A null list leaves the adapter empty. Otherwise the items are copied, so later edits to
	 * data_list are not seen.
	 */
	public SmartGridAdapter(ArrayList<Sports.Categories> data_list, Theme theme) {

		if (data_list != null) {
			list.addAll(data_list);
		}

		this.theme = theme;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Sports.Categories getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The two themes give two view types. getItemViewType returns the one theme's ordinal for
		// every position: 0 for DARK, 1 for CLEAN.
		return Theme.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return theme.getIntValue();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		return view;
	}

	public View viewMaker(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		return view;
	}

	public class ViewHolder {

		public ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

	public enum Theme {
		DARK, CLEAN;

		public int getIntValue() {
			return ordinal();
		}
	}
}
