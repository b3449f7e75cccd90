package com.garvinex.zuiworld.base.view;

/**
 * Marks the view contracts that presenters talk to.
 */
public interface BaseView {
}
