/*
 * Shows a bottom sheet with three text options and forwards a tap on any of them to a
 * GenderSelectListener. Each handler checks for a null listener, so taps before setListener are
 * ignored. None of the handlers dismisses the dialog.
 */
package com.garvinex.zuiworld.features.user.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zuiworld.R;

public class GenderPickerDialog extends BottomSheetDialog {
	TextView manTxt;
	TextView womanTxt;
	TextView secrecyTxt;
	GenderSelectListener listener;

	/**
	 * The layout is set first because the findViewById calls below need it.
	 */
	public GenderPickerDialog(Context context) {
		super(context);
		setContentView(R.layout.chose_gender_dialog);

		manTxt = (TextView) findViewById(R.id.man_txt);
		womanTxt = (TextView) findViewById(R.id.woman_txt);
		secrecyTxt = (TextView) findViewById(R.id.secrecy_txt);

		manTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onManSelected();
				}
			}
		});

		womanTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onWomanSelected();
				}
			}
		});

		secrecyTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSecrecySelected();
				}
			}
		});
	}

	/**
	 * Can be called at any time, because the click handlers read the field when they run rather
	 * than when they are created.
	 */
	public void setListener(GenderSelectListener listener) {
		this.listener = listener;
	}

	public interface GenderSelectListener {
		void onManSelected();

		void onWomanSelected();

		void onSecrecySelected();
	}
}
