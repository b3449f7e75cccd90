/*
 * Shows a bottom sheet with two scrolling wheels, one holding nine age-group labels and one
 * holding twelve constellation labels, and reports the pair the user settles on. The constructor
 * must set the layout before initViews looks up the wheels and buttons, and initData must fill the
 * lists before initViews builds the adapters from them. While a wheel scrolls, the shared
 * scrollListener resizes and recolours that wheel's item text views. When scrolling finishes, it
 * stores the centred label in selectedAge or selectedConstellation. Confirm passes the two stored
 * labels to the listener, and cancel calls onCancel.
 */
package com.garvinex.zuiworld.features.user.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.wheel.adapter.WheelAdapter;
import com.garvinex.zuiworld.custom.views.wheel.views.OnWheelChangedListener;
import com.garvinex.zuiworld.custom.views.wheel.views.OnWheelScrollListener;
import com.garvinex.zuiworld.custom.views.wheel.views.WheelView;
import com.garvinex.zuiworld.features.user.view.wheel.AgeWheelAdapter;
import com.garvinex.zuiworld.features.user.view.wheel.StringWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConstellationPickerDialog extends BottomSheetDialog {
	private WheelView ageWheel;
	private WheelView constellationWheel;
	private List<String> constellations;
	private List<String> ages;
	/**
	 * Both selections start at the first label of each list, so confirming before any scroll has
	 * finished returns the first age and the first constellation.
	 */
	private String selectedAge;
	private String selectedConstellation;
	private Button cancelBtn;
	private Button confirmBtn;
	/**
	 * The button handlers call this without a null check, so setListener must be called before
	 * either button can be tapped.
	 */
	private ConstellationSelectListener listener;
	private Context context;
	private StringWheelAdapter constellationAdapter;
	private AgeWheelAdapter ageAdapter;

	public ConstellationPickerDialog(Context context) {
		super(context);
		setContentView(R.layout.chose_constellations_dialog);
		this.context = context;
		initData();
		initViews();
		initListeners();
	}

	private void initData(){
		constellations = new ArrayList<String>();
		constellations.add("水瓶座");
		constellations.add("双鱼座");
		constellations.add("白羊座");
		constellations.add("金牛座");
		constellations.add("双子座");
		constellations.add("巨蟹座");
		constellations.add("狮子座");
		constellations.add("处女座");
		constellations.add("天秤座");
		constellations.add("天蝎座");
		constellations.add("射手座");
		constellations.add("摩羯座");

		ages = new ArrayList<String>();
		ages.add("00后");
		ages.add("95后");
		ages.add("90后");
		ages.add("85后");
		ages.add("80后");
		ages.add("75后");
		ages.add("70后");
		ages.add("65后");
		ages.add("60后");

		selectedAge = ages.get(0);
		selectedConstellation = constellations.get(0);
	}

	private void initViews(){
		ageWheel = (WheelView) findViewById(R.id.chose_age_wv);
		constellationWheel = (WheelView) findViewById(R.id.chose_constellations_wv);
		cancelBtn = (Button) findViewById(R.id.cancel_constellations_btn);
		confirmBtn = (Button) findViewById(R.id.confirm_constellations_btn);

		// The 20 and 14 here match bigSize and smallSize in the resize methods, and the two
		// colours are the ones updateItemColors applies.
		constellationAdapter = new StringWheelAdapter(context, constellations, 0, 20, 14, 0xFF75D4DA, 0x99000000);
		ageAdapter = new AgeWheelAdapter(context, ages, 0, 20, 14, 0xFF75D4DA, 0x99000000);

		ageWheel.setViewAdapter(ageAdapter);
		constellationWheel.setViewAdapter(constellationAdapter);
	}

	private void initListeners(){
		// A single listener instance serves both wheels and tells them apart by comparing the
		// wheel it receives with each field.
		ageWheel.addScrollingListener(scrollListener);
		constellationWheel.addScrollingListener(scrollListener);

		ageWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});

		constellationWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCancel();
			}
		});

		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onConstellationSelected(selectedAge, selectedConstellation);
			}
		});
	}

	private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Sizes are updated before colours so that each step of a scroll restyles the same set
			// of item views in both ways.
			if(wheel.equals(ageWheel)){
				updateAgeItemSizes(wheel, oldValue, newValue);
			}else if(wheel.equals(constellationWheel)){
				updateConstellationItemSizes(wheel, oldValue, newValue);
			}

			if(wheel.equals(ageWheel)){
				String item = (String) ageAdapter.getItem(wheel.getCurrentItem());
				updateItemColors(item, ageAdapter);
			}else if(wheel.equals(constellationWheel)){
				String item = (String) constellationAdapter.getItem(wheel.getCurrentItem());
				updateItemColors(item, constellationAdapter);
			}
		}

		// Only the end of a scroll updates the stored selection, so a scroll still in progress
		// when confirm is tapped does not affect the result.
		@Override
		public void onScrollingFinished(WheelView wheel) {
			if(wheel.equals(ageWheel)){
				String item = (String) ageAdapter.getItem(wheel.getCurrentItem());
				selectedAge = item;
				updateItemColors(item, ageAdapter);
			}else if(wheel.equals(constellationWheel)){
				String item = (String) constellationAdapter.getItem(wheel.getCurrentItem());
				selectedConstellation = item;
				updateItemColors(item, constellationAdapter);
			}
		}
	};

	public void setListener(ConstellationSelectListener listener) {
		this.listener = listener;
	}

	public interface ConstellationSelectListener {
		void onConstellationSelected(String age, String constellation);

		void onCancel();
	}

	/**
	 * Each of the adapter's item views is cast to TextView. A view whose text equals item gets the
	 * first colour and every other view gets the second. Because views are matched by text,
	 * duplicate labels would all be highlighted.
	 */
	public void updateItemColors(String item, WheelAdapter adapter) {
		ArrayList<View> items = adapter.getItemViews();
		int count = items.size();

		for(int i = 0; i < count; i++){
			TextView itemText = (TextView)items.get(i);
			if(item.equals(itemText.getText().toString())){
				itemText.setTextColor(0xFF75D4DA);
			}else{
				itemText.setTextColor(0x99000000);
			}
		}
	}

	/**
	 * Splits the 6-unit size gap between the current item and its neighbour. For example, oldValue
	 * -30 and newValue 60 give 0.5, which sizes the current item 20 - 6*0.5 = 17 and the next item
	 * 14 + 6*0.5 = 17.
	 */
	public void updateAgeItemSizes(WheelView wheel, int oldValue, int newValue) {
		float bigSize = 20.0F;
		float smallSize = 14.0F;
		// Shrinks the current item and grows its neighbour as the wheel scrolls
		float percentage = (float) Math.abs(oldValue) / newValue;
		// Caps the ratio at 1 so sizes stay within 14 to 20. This also covers a zero newValue with
		// a non-zero oldValue, which gives infinity.
		if(percentage > 1.0F) {
			percentage = 1.0F;
		}

		String currentItem = (String) ageAdapter.getItem(wheel.getCurrentItem());
		ArrayList items = this.ageAdapter.getItemViews();
		int count = items.size();

		String nextItem;
		// The sign of oldValue picks the neighbour: a negative value uses the item after the
		// current one, anything else uses the item before it. At either end of the list there is
		// no neighbour, so nextItem is an empty string.
		if(oldValue < 0) {
			if(wheel.getCurrentItem() < count - 1) {
				nextItem = (String) this.ageAdapter.getItem(wheel.getCurrentItem() + 1);
			} else {
				nextItem = "";
			}
		} else if(wheel.getCurrentItem() > 0) {
			nextItem = (String) this.ageAdapter.getItem(wheel.getCurrentItem() - 1);
		} else {
			nextItem = "";
		}

		// Every view that is neither the current item nor the neighbour is reset to the small
		// size, so sizes left over from earlier scroll steps are cleared.
		for(int i = 0; i < count; ++i) {
			TextView itemText = (TextView)items.get(i);
			String text = itemText.getText().toString();
			if(currentItem.equals(text)) {
				itemText.setTextSize(bigSize - (bigSize - smallSize) * percentage);
			} else if(nextItem.equals(text)) {
				itemText.setTextSize(smallSize + (bigSize - smallSize) * percentage);
			} else {
				itemText.setTextSize(smallSize);
			}
		}

	}

	/**
	 * Works the same way as updateAgeItemSizes, but reads from the constellation adapter. The two
	 * methods must be kept in step when either is changed.
	 */
	public void updateConstellationItemSizes(WheelView wheel, int oldValue, int newValue) {
		float bigSize = 20.0F;
		float smallSize = 14.0F;
		// Shrinks the current item and grows its neighbour as the wheel scrolls
		float percentage = (float) Math.abs(oldValue) / newValue;
		if(percentage > 1.0F) {
			percentage = 1.0F;
		}

		String currentItem = (String) constellationAdapter.getItem(wheel.getCurrentItem());
		ArrayList items = this.constellationAdapter.getItemViews();
		int count = items.size();

		String nextItem;
		if(oldValue < 0) {
			if(wheel.getCurrentItem() < count - 1) {
				nextItem = (String) this.constellationAdapter.getItem(wheel.getCurrentItem() + 1);
			} else {
				nextItem = "";
			}
		} else if(wheel.getCurrentItem() > 0) {
			nextItem = (String) this.constellationAdapter.getItem(wheel.getCurrentItem() - 1);
		} else {
			nextItem = "";
		}

		for(int i = 0; i < count; ++i) {
			TextView itemText = (TextView)items.get(i);
			String text = itemText.getText().toString();
			if(currentItem.equals(text)) {
				itemText.setTextSize(bigSize - (bigSize - smallSize) * percentage);
			} else if(nextItem.equals(text)) {
				itemText.setTextSize(smallSize + (bigSize - smallSize) * percentage);
			} else {
				itemText.setTextSize(smallSize);
			}
		}

	}
}
