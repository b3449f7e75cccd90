package com.garvinex.zuiworld.custom.views.addressselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvinex.zuiworld.features.mine.address.AddressResponse;
import com.garvinex.zuiworld.features.mine.address.AddressResponse.Area.Province;
import com.garvinex.zuiworld.features.mine.address.AddressResponse.Area.Province.City;
import com.garvinex.zuiworld.features.mine.address.AddressResponse.Area.Province.City.District;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressSelectorDialogTest {
    private AddressSelectorDialog dialog;
    private ListView list;
    private String picked;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new AddressSelectorDialog(activity);
        dialog.setData(AddressResponse.parse(new JSONObject("{\"data\":{\"area\":["
                + "{\"code\":\"11\",\"name\":\"Beijing\",\"child_list\":[{\"code\":\"1101\",\"name\":\"City\",\"child_list\":["
                + "{\"code\":\"110101\",\"name\":\"Dongcheng\"},{\"code\":\"110102\",\"name\":\"Xicheng\"}]}]},"
                + "{\"code\":\"71\",\"name\":\"Taiwan\",\"child_list\":[]}]}}")));
        dialog.setRegionSelectListener(new RegionSelectListener() {
            @Override
            public void onRegionSelected(Province province, City city, District district) {
                picked = province.getName() + "/" + (city == null ? null : city.getName())
                        + "/" + (district == null ? null : district.getName());
            }
        });
        dialog.show();
        list = find(dialog.getWindow().getDecorView());
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void pick(int position, String expectedName) {
        assertEquals(expectedName, list.getAdapter().getItem(position));
        list.performItemClick(null, position, position);
    }

    @Test
    public void picksProvinceThenCityThenDistrict() {
        pick(0, "Beijing");
        assertNull(picked);
        pick(0, "City");
        pick(1, "Xicheng");
        assertEquals("Beijing/City/Xicheng", picked);
        assertFalse(dialog.isShowing());

        dialog.show();
        pick(1, "Taiwan");
        assertEquals("Taiwan/null/null", picked);
    }
}
