/*
 * The state is the province and city pair. Both null shows the provinces, only the province set
 * shows its cities, and both set show the districts. showLevel sets the pair and refills one
 * shared string adapter. onItemClick reads the pair to map a tapped position back into the same
 * list the names came from, and the positions line up because both walk the lists in the same
 * order. setData takes effect on the next show, where the list is filled.
 */
package com.garvinex.zuiworld.custom.views.addressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garvinex.zuiworld.features.mine.address.AddressResponse;
import com.garvinex.zuiworld.features.mine.address.AddressResponse.Area.Province;
import com.garvinex.zuiworld.features.mine.address.AddressResponse.Area.Province.City;
import com.garvinex.zuiworld.features.mine.address.AddressResponse.Area.Province.City.District;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a region level by level: the list shows the provinces, then the picked province's cities,
 * then the picked city's districts. Picking a district, or an entry with no lower level, hands the
 * region to the listener and closes the dialog; showing it again starts from the provinces.
 */
public class AddressSelectorDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final ListView listView;
    private final ArrayAdapter<String> names;
    /**
     * Empty by default, so a dialog shown without data lists nothing.
     */
    private List<Province> provinces = new ArrayList<>();
    private Province province;
    private City city;
    private RegionSelectListener listener;

    public AddressSelectorDialog(Context context) {
        super(context);
        listView = new ListView(context);
        names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(names);
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    public void setData(AddressResponse response) {
        // A response without data or without provinces keeps the earlier list.
        if (response.getData() != null && response.getData().getProvinces() != null) {
            provinces = response.getData().getProvinces();
        }
    }

    public void setRegionSelectListener(RegionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Returns to the province level each time, before the window appears.
        showLevel(null, null);
        super.show();
    }

    private void showLevel(Province province, City city) {
        this.province = province;
        this.city = city;
        names.clear();
        if (city != null) {
            // Reached only for a city whose children onItemClick found non-empty.
            for (District district : city.getChildren()) {
                names.add(district.getName());
            }
        } else if (province != null) {
            for (City c : province.getChildren()) {
                names.add(c.getName());
            }
        } else {
            for (Province p : provinces) {
                names.add(p.getName());
            }
        }
        // Each new level starts at its first row.
        listView.setSelection(0);
    }

    /**
     * A null list and an empty list both mean there is no lower level.
     */
    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The level comes from which fields are set, not from a depth counter. Tapping row 2 at
        // the top takes provinces.get(2): if it has cities the list switches to them, otherwise it
        // is selected with null city and district.
        if (province == null) {
            Province picked = provinces.get(position);
            if (isEmpty(picked.getChildren())) {
                select(picked, null, null);
            } else {
                showLevel(picked, null);
            }
        } else if (city == null) {
            City picked = province.getChildren().get(position);
            if (isEmpty(picked.getChildren())) {
                select(province, picked, null);
            } else {
                showLevel(province, picked);
            }
        } else {
            // At district level a tap always selects.
            select(province, city, city.getChildren().get(position));
        }
    }

    private void select(Province province, City city, District district) {
        if (listener != null) {
            listener.onRegionSelected(province, city, district);
        }
        // Dismisses after notifying. The fields keep their values until the next show resets them.
        dismiss();
    }
}
