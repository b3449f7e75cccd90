/*
 * The list is built fresh on each tap, in ascending order; in single mode it holds one position or
 * none.
 */
package com.garvinex.zuiworld.custom.views.flowlayout;

import java.util.List;

/**
 * Told the checked positions after each tap on a tag.
 */
public interface OnTagSelectListener {
    void onTagSelected(FlowTagLayout parent, List<Integer> selectedPosList);
}
