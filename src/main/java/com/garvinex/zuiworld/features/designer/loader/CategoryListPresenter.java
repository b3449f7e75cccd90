/*
 * Pages through recommended designers 30 at a time. Each response also refreshes a list of
 * categories that the view reads through getCategories.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerFullView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class CategoryListPresenter extends DesignerListPresenter<DesignerFullView> {

    private List<Category> categories = new ArrayList<>();

    public CategoryListPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<JSONObject> requestPage(int page) {
        return ApiClient.getApiInstance().getRecommendedDesigners(page, 30);
    }

    @Override
    protected void onResponseParsed(JSONObject response) {
        if (response.optJSONArray("categories") != null) {
            categories.clear();
            categories.addAll(Category.parseList(response.optJSONArray("categories")));
        }
    }


    public List<Category> getCategories() {
        // Returns the same list object that each response clears and refills.
        return categories;
    }

}
