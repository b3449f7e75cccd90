package com.garvinex.zuiworld.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.garvinex.zuiworld.common.dialogs.ImagePreviewDialog;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.view.DailyActivity;
import com.garvinex.zuiworld.features.daily.view.DailyArticleWebViewActivity;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.zuimeia.ui.webview.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeHandler {

    public static void handleJsBridge(String url, Context context, WebView webview) {
        try {
            // The whole URL is decoded before parsing, so percent-escaped JSON becomes readable;
            // URLDecoder also turns '+' into a space.
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        if (url.startsWith("jsbridge://")) {
            try {
                String strCommand = "";
                JSONObject jsonArgs = new JSONObject();
                if (url.contains("?")) {
                    strCommand = url.substring(11, url.indexOf("?"));
                    String strArgs = url.substring(url.indexOf("?") + 1);
                    // Malformed argument text throws JSONException, which is caught below, and no
                    // command runs.
                    jsonArgs = new JSONObject(strArgs);
                } else {
                    // Without '?' the arguments stay an empty JSON object, so every opt lookup
                    // returns its default.
                    strCommand = url.substring(11, url.length());
                }
                // An unrecognised command matches no case and does nothing.
                switch (strCommand) {
                    case "open_product":
                        EventUtils.logEvent("click_web_view_goto_product");
                        // optString returns an empty string when the key is absent, so the detail
                        // screen then receives an empty id.
                        String productId = jsonArgs.optString("product_id");
                        ProductModel model = new ProductModel();
                        model.setId(productId);
                        Intent intent = new Intent(context, ProductDetailActivity.class);
                        intent.putExtra("extra_model", model);
                        context.startActivity(intent);
                        break;

                    case "open_designer":
                        EventUtils.logEvent("click_web_view_goto_designer");
                        String designerId = jsonArgs.optString("designer_id");
                        Designer designerModel = new Designer();
                        designerModel.setId(designerId);
                        Intent designerIntent = new Intent(context, DesignerDetailActivity.class);
                        designerIntent.putExtra("extra_model", designerModel);
                        context.startActivity(designerIntent);
                        break;

                    case "open_article":
                        EventUtils.logEvent("click_web_view_goto_artucle");
                        // optInt yields 0 when article_id is missing.
                        int articleId = jsonArgs.optInt("article_id");
                        DailyModel dailyModel = new DailyModel();
                        dailyModel.setArticleId(articleId);
                        // The flag picks between the two article screens; it defaults to false,
                        // the DailyActivity path.
                        boolean isNewWebViewType = jsonArgs.optBoolean("is_new_web_view_type", false);
                        if (!isNewWebViewType) {
                            Intent articleIntent = new Intent(context, DailyActivity.class);
                            articleIntent.putExtra("extra_model", dailyModel);
                            context.startActivity(articleIntent);
                        } else {
                            Intent articleIntent = new Intent(context, DailyArticleWebViewActivity.class);
                            articleIntent.putExtra("extra_model", dailyModel);
                            context.startActivity(articleIntent);
                        }
                        break;

                    case "open_img":
                        // The image comes from the last touch hit test, not from the arguments; if
                        // that hit was not an image, nothing opens.
                        WebView.HitTestResult result = webview.getHitTestResult();
                        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                            Uri imgUri = Uri.parse(result.getExtra());
                            PictureModel pictureModel = new PictureModel();
                            pictureModel.setPictureUri(imgUri);
                            pictureModel.setThumbUri(imgUri);
                            // The description is filled with the current time in milliseconds.
                            pictureModel.setDescription(System.currentTimeMillis() + "");
                            List<PictureModel> models = new ArrayList<>();
                            models.add(pictureModel);
                            int position = models.indexOf(0);
                            if (position <= -1) {
                                position = 0;
                            }
                            new ImagePreviewDialog(context, models, position).show();
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //用来跳转外链界面
            Intent intent = new Intent();
            // The already decoded URL is passed under the "URL" extra.
            intent.putExtra("URL", url);
            intent.setClass(context, WebViewActivity.class);
            context.startActivity(intent);
        }
    }
}
