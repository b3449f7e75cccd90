/*
 * Callbacks for a feedback page: show a success or error message, then close the page.
 */
package com.garvinex.zuiworld.features.user.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;

public interface UserFeedbackView extends BaseView {
    void showSuccessMessage(String message);
    void showErrorMessage(String message);
    void finishPage();
}
