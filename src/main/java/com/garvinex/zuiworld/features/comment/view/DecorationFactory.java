/*
 * Builds the two vertical list dividers used on the comment screens. One is a translucent black
 * line between comments, inset on both sides. The other is transparent and only adds space after
 * the last item, sized to the bottom bar.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;

public class DecorationFactory {

  public static DividerItemDecoration createCommentDivider(Context context) {
    DividerItemDecoration divider = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
    divider.setDivider(new ColorDrawable(context.getResources().getColor(R.color.black_35_alpha)));
    divider.setDividerSize(context.getResources().getDimensionPixelOffset(R.dimen.comment_divider));
    // Both insets use the same large item padding, so the line sits evenly under the content on
    // either side.
    divider.setLeftOffset(context.getResources().getDimensionPixelOffset(R.dimen.item_padding_large));
    divider.setRightOffset(context.getResources().getDimensionPixelOffset(R.dimen.item_padding_large));
    return divider;
  }

  public static DividerItemDecoration createBottomBarDivider(Context context) {
    // 底部栏分割线
    DividerItemDecoration bottomDivider = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
    bottomDivider.setDivider(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
    // Turned on so the last item also gets a gap below it; that gap is set to the bottom bar
    // height so the final row can clear the bar.
    bottomDivider.setDrawLast(true);
    bottomDivider.setLastItemBottom(context.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_height));
    return bottomDivider;
  }
}
