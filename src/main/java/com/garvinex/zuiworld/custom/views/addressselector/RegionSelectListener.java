/*
 * Called once per pick, just before the dialog dismisses. District is null whenever city is, and
 * both are null for a province without cities.
 */
package com.garvinex.zuiworld.custom.views.addressselector;

import com.garvinex.zuiworld.features.mine.address.AddressResponse;

/**
 * Gets the region picked in an AddressSelectorDialog; a level the region tree lacks comes as null.
 */
public interface RegionSelectListener {
    void onRegionSelected(AddressResponse.Area.Province province, AddressResponse.Area.Province.City city,
                          AddressResponse.Area.Province.City.District district);
}
