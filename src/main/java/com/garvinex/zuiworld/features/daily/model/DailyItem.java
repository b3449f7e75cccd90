/*
 * Turns one article into the ordered row list a detail screen renders, each row tagged with an
 * ItemType and carrying only the field that type needs. buildItems is the entry point: it adds a
 * header row, then the rows parseHtml makes from the article's HTML body, then a share row, then
 * rows from buildDesignerItems and buildRelatedItems, and finally a comment row. Rows are
 * Parcelable, written and read field by field in a fixed order.
 */
package com.garvinex.zuiworld.features.daily.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.features.comment.model.CommentPage;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.model.DesignerCard;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DailyItem implements Parcelable {

    public enum ItemType {
        TYPE_PARAGRAPH,
        TYPE_IMAGE,
        TYPE_AVATAR,
        TYPE_SHARE,
        TYPE_DESIGNER,
        TYPE_RELATED_DAILY,
        TYPE_COMMENT_LIST,
    }

    /**
     * Only the fields matching type are set by the builders below and the rest stay null, e.g. a
     * TYPE_IMAGE row has just image, while a TYPE_PARAGRAPH row has text and paragraph.
     */
    private ItemType type;
    private DailyModel model;
    private String text;
    private PictureModel image;
    private ContentBlock paragraph;
    private CommentPage comments;
    private DailyRelated related;
    private DesignerCard designer;

    public DailyItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which puts related before
     * comments, unlike the field declarations; changing either side alone misaligns every later
     * value.
     */
    protected DailyItem(Parcel in) {
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : ItemType.values()[tmpType];
        model = in.readParcelable(DailyModel.class.getClassLoader());
        text = in.readString();
        image = in.readParcelable(PictureModel.class.getClassLoader());
        paragraph = in.readParcelable(ContentBlock.class.getClassLoader());
        related = in.readParcelable(DailyRelated.class.getClassLoader());
        comments = in.readParcelable(CommentPage.class.getClassLoader());
        designer = in.readParcelable(DesignerCard.class.getClassLoader());
    }

    /**
     * model must be non-null. Header and share rows are always added, so even an article with
     * empty content yields at least two rows; designer, related and comment rows appear only when
     * their lists are non-empty.
     */
    public static List<DailyItem> buildItems(DailyModel model) {
        List<DailyItem> items = new ArrayList<>();

        DailyItem header = new DailyItem();
        header.setType(ItemType.TYPE_AVATAR);
        header.setModel(model);
        items.add(header);

        List<DailyItem> parsedItems = parseHtml(model.getContent());
        items.addAll(parsedItems);

        DailyItem share = new DailyItem();
        share.setType(ItemType.TYPE_SHARE);
        share.setModel(model);
        items.add(share);

        items.addAll(buildDesignerItems(model));
        items.addAll(buildRelatedItems(model));

        // The page total comes from commentNum, not the list size, so it can exceed the number of
        // comments carried here.
        if (model.getComments() != null && !model.getComments().isEmpty()) {
            DailyItem comment = new DailyItem();
            comment.setType(ItemType.TYPE_COMMENT_LIST);
            CommentPage page = new CommentPage();
            page.setTotal(model.getCommentNum());
            page.setComments(model.getComments());
            comment.setComments(page);
            items.add(comment);
        }

        return items;
    }

    /**
     * Only the direct children of body are examined, so an img nested inside a div is never
     * reached. Example: for a body holding a p with text, a div wrapping an img, and a bare img,
     * the result is one paragraph row and one image row.
     */
    public static List<DailyItem> parseHtml(String content) {
        List<DailyItem> items = new ArrayList<>();

        // Null or empty content returns an empty, mutable list rather than null, so buildItems can
        // call addAll on it unconditionally.
        if (TextUtils.isEmpty(content)) {
            return items;
        }

        for (Element child : Jsoup.parse(content).body().children()) {
            String tag = child.tagName();
            // img always passes. p and h2 pass only when child.hasText() is true. Every other tag is
            // dropped.
            if (!("img".equalsIgnoreCase(tag)
                    || ("p".equalsIgnoreCase(tag) && child.hasText())
                    || ("h2".equalsIgnoreCase(tag) && child.hasText())
            )) {
                continue;
            }

            DailyItem item = new DailyItem();

            // A p that has text but also contains an img passed the filter above and is dropped
            // here, so its text is lost too.
            if ("p".equalsIgnoreCase(tag)) {
                // Paragraphs that contain images are skipped.
                Elements images = child.getElementsByTag("img");
                if (images != null && images.size() > 0) {
                    continue;
                }

                item.setType(ItemType.TYPE_PARAGRAPH);
                item.setText(child.text());

                // A centered paragraph is treated as an image description.
                final ContentBlock.Alignment alignment = ContentBlock.parseAlignment(child.attr("style"));
                if (alignment == ContentBlock.Alignment.Center) {
                    item.setParagraph(new ContentBlock(ContentBlock.BlockType.IMG_DESC_TAG, ContentBlock.Alignment.Center));
                } else {
                    item.setParagraph(new ContentBlock(ContentBlock.BlockType.P, ContentBlock.Alignment.None));
                }
                items.add(item);
            } else if ("h2".equalsIgnoreCase(tag)) {
                item.setType(ItemType.TYPE_PARAGRAPH);
                item.setText(child.text());

                // Unlike p, an h2 keeps whatever alignment parseAlignment found and is always
                // typed H2.
                final ContentBlock.Alignment alignment = ContentBlock.parseAlignment(child.attr("style"));
                item.setParagraph(new ContentBlock(ContentBlock.BlockType.H2, alignment));
                items.add(item);
            } else if ("img".equalsIgnoreCase(tag)) {
                item.setType(ItemType.TYPE_IMAGE);
                // An img row is made even though an img element has no text, because the filter
                // above lets img through unconditionally.
                item.setImage(PictureModel.fromImgElement(child));
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Returns at most one row: only the first designer is shown, paired with the article's
     * referProducts, which may be null, and marked expanded.
     */
    private static List<DailyItem> buildDesignerItems(final DailyModel model) {
        List<DailyItem> items = new ArrayList<>();

        if (model.getDesigners() == null || model.getDesigners().isEmpty()) {
            return items;
        }

        final List<Designer> list = model.getDesigners();
        DailyItem item = new DailyItem();
        item.setType(ItemType.TYPE_DESIGNER);

        DesignerCard designerCard = new DesignerCard();
        designerCard.setDesigner(list.get(0));
        designerCard.setProducts(model.getReferProducts());
        designerCard.setExpanded(true);
        item.setDesigner(designerCard);

        items.add(item);
        return items;
    }

    /**
     * Produces one row per referenced article in list order; only the row at index 0 is flagged
     * first.
     */
    private static List<DailyItem> buildRelatedItems(DailyModel model) {
        List<DailyItem> items = new ArrayList<>();

        if (model.getReferArticles() == null || model.getReferArticles().isEmpty()) {
            return items;
        }


        final List<DailyModel> list = model.getReferArticles();
        for (int i = 0; i < list.size(); i++) {
            DailyItem item = new DailyItem();
            item.setType(ItemType.TYPE_RELATED_DAILY);

            DailyRelated related = new DailyRelated();
            related.setArticle(list.get(i));
            related.setFirst(i == 0);
            item.setRelated(related);

            items.add(item);
        }

        return items;
    }

    public DailyRelated getRelated() {
        return related;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setComments(CommentPage comments) {
        this.comments = comments;
    }

    public void setParagraph(ContentBlock paragraph) {
        this.paragraph = paragraph;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public void setModel(DailyModel model) {
        this.model = model;
    }

    public void setRelated(DailyRelated related) {
        this.related = related;
    }

    public void setDesigner(DesignerCard designer) {
        this.designer = designer;
    }

    public void setImage(PictureModel image) {
        this.image = image;
    }

    public CommentPage getComments() {
        return comments;
    }

    public DesignerCard getDesigner() {
        return designer;
    }

    public ContentBlock getParagraph() {
        return paragraph;
    }

    public DailyModel getModel() {
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ItemType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public PictureModel getImage() {
        return image;
    }

    /**
     * The type is written as its ordinal with -1 for null; nested objects go through
     * writeParcelable, which also stores their class name so readParcelable can rebuild them with
     * the given class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeParcelable(this.model, flags);
        dest.writeString(this.text);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.paragraph, flags);
        dest.writeParcelable(this.related, flags);
        dest.writeParcelable(this.comments, flags);
        dest.writeParcelable(this.designer, flags);
    }

    public static final Creator<DailyItem> CREATOR = new Creator<DailyItem>() {
        @Override
        public DailyItem createFromParcel(Parcel source) {
            return new DailyItem(source);
        }

        @Override
        public DailyItem[] newArray(int size) {
            return new DailyItem[size];
        }
    };
}
