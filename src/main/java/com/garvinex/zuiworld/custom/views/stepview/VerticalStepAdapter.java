/*
 * Supplies VerticalStepView with an item count and a StepViewHolder for each position; attachTo
 * records the view.
 */
package com.garvinex.zuiworld.custom.views.stepview;

public abstract class VerticalStepAdapter {

    VerticalStepView stepView;

    public abstract int getCount();

    public abstract VerticalStepView.StepViewHolder getViewHolder(int i);

    void attachTo(VerticalStepView stepView) {
        this.stepView = stepView;
    }
}
