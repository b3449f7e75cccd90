package com.garvinex.zuiworld.features.comment.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.view.BaseView;

/**
 * Told when the picked images change; shows the upload progress, an upload failure and the posted
 * evaluation.
 */
public interface CommentPopupView extends BaseView {
    void onImagesChanged(AdapterDataObserver.ChangeType changeType, int position, int count);

    void showUploadProgress();

    void onUploadFailed();

    void onEvaluationPosted();
}
