/*
 * Presenter for the news screen, typed to NewsView through BasePresenter and built with the given
 * Context; its onCreate hook ignores both bundles, so no state is restored.
 */
package com.garvinex.zuiworld.features.news.presenter;

import android.content.Context;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.news.view.NewsView;

public class NewsPresenter extends BasePresenter<NewsView>
{
    public NewsPresenter(Context context)
    {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState)
    {

    }
}
