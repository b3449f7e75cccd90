package com.garvinex.zuiworld.features.user.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.user.model.UserModel;

public interface UserDetailView extends BaseView {
    void showMessage(String message);
    void showUserField(UserModel model, String field);
    void showSaveError(String message);
    /**
     * Receives the saved model together with a hint naming the field that was saved.
     */
    void showFieldSaved(UserModel model, String fieldHint);
    void setSaving(boolean isSaving);
    void clearInput();
    void showSuccess();
}
