/*
 * Pages through the designers of one category, puts an "all" entry in front of its subcategories
 * and tracks which entry is selected. onCreate reads the Category from the arguments and sets the
 * selection. requestPage then asks for 30 designers per page under the selected entry's id, so
 * onCreate must run before any load. selectCategory moves the checked mark from the old entry to
 * the new one.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerFullView;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class CategoryDesignerPresenter extends DesignerListPresenter<DesignerFullView> {

    /**
     * Null until onCreate runs; requestPage and selectCategory both dereference it.
     */
    Category selectedCategory;
    Category category;

    public CategoryDesignerPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public Observable<JSONObject> requestPage(int page) {
        return ApiClient.getApiInstance().getCategoryDesigners(selectedCategory.getId(), page, 30);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        this.category = arguments.getParcelable("extra_model");
        if (category.getSubCategories() != null && !category.getSubCategories().isEmpty()) {
            // Comparing the first name with the "all" label stops a repeated onCreate on the same
            // Category object from inserting a second "all" entry.
            if (!((Category) category.getSubCategories().get(0)).getName().equals(getContext().getString(R.string.all_category))) {
                Category allCategory = new Category();
                // The "all" entry carries the parent's id, so selecting it requests the parent
                // category's designers.
                allCategory.setId(category.getId());
                allCategory.setName(getContext().getString(R.string.all_category));
                category.getSubCategories().add(0, allCategory);
            }
            // A selection left from an earlier onCreate is kept, not replaced with the first
            // entry.
            if (selectedCategory == null) {
                selectedCategory = (Category) category.getSubCategories().get(0);
                selectedCategory.setChecked(true);
            }
        } else {
            // Without subcategories the category itself is requested, and getCategories returns
            // its null or empty list.
            selectedCategory = category;
        }
    }

    public void selectCategory(Category model) {
        // The old entry is unchecked first, so passing the current entry again leaves it checked.
        selectedCategory.setChecked(false);
        selectedCategory = model;
        model.setChecked(true);
    }


    public Category getSelectedCategory() {
        return selectedCategory;
    }

    public List<Category> getCategories() {
        return category.getSubCategories();
    }

}
