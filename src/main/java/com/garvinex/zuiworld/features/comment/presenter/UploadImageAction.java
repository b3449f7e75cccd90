/*
 * Rx success callback at the end of the picture upload chain: it hands the resolved file path to
 * CommentEditPresenter.uploadImage, which starts the Qiniu upload.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action1;

final class UploadImageAction implements Action1<String> {
    private final CommentEditPresenter presenter;

    private UploadImageAction(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<String> create(CommentEditPresenter presenter) {
        return new UploadImageAction(presenter);
    }

    @Override
    public void call(String path) {
        presenter.uploadImage(path);
    }
}
