/*
 * EditText that shows digits in space-separated groups, while getOriginalText and toString return
 * the text without spaces. Reformatting happens in onDraw: each pass strips spaces, and if the
 * digits differ from lastText, it builds the grouped text, sets it and places the cursor. The
 * delete-key listener sets deleting so that the next pass does not push the cursor past a
 * separator. selectionPosition, deleting and spaceCount are shared among the listener, divideText
 * and onDraw, and are reset at the end of each onDraw.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class DivisionEditText extends EditText{
    private static final String TAG = DivisionEditText.class.getSimpleName();

    private int divisionType;
    private  boolean copyEnabled;
    /**
     * Digits that were last formatted. onDraw regroups only when the stripped text differs, which
     * stops its own setText from regrouping again on the next draw.
     */
    private String lastText;

    /**
     * Used only by DIVISION_TYPE_SECOND.
     */
    private final int groupSize = 4;
    private final String separator = " ";
    private int selectionPosition = 0;

    private boolean deleting = false;
    private int spaceCount = 0;

    public DivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        lastText = "";

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DivisionEditText);
        // DIVISION_TYPE_FIRST is the default when the attribute is absent.
        divisionType = arr.getInteger(0, DIVISION_TYPE_FIRST);
        arr.recycle();

        setOnKeyListener(new OnKeyListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On the delete key, the cursor is saved, the text is set again and the cursor
                // restored, with deleting set so that the next onDraw leaves the cursor alone.
                // Returning false lets the EditText still perform the deletion.
                if(keyCode == KeyEvent.KEYCODE_DEL) {
                    selectionPosition = getSelectionStart();
                    deleting = true;
                    setText(getText().toString());
                    setSelection(selectionPosition);
                }

                return false;
            }
        });

        copyEnabled = true;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the grouped form without changing the field, and the input is not stripped of spaces
     * first. DIVISION_TYPE_FIRST turns 13812345678 into "138 1234 5678", and DIVISION_TYPE_SECOND
     * turns 12345678 into "1234 5678 " with a trailing space. Each separator also increments the
     * shared spaceCount.
     */
    public StringBuilder divideText(String text) {
        StringBuilder div_text = new StringBuilder();
        if(!TextUtils.isEmpty(text)) {
            String digits = text;
            for (int i = 1; i <= digits.length(); i++) {
                if (divisionType == DIVISION_TYPE_FIRST) {
                    if (i == 3 || i == 7) {
                        div_text.append(digits.charAt(i - 1)).append(" ");
                        spaceCount++;
                    } else {
                        div_text.append(digits.charAt(i - 1));
                    }

                } else if (divisionType == DIVISION_TYPE_SECOND) {
                    if (i % groupSize == 0) {
                        div_text.append(digits.charAt(i - 1)).append(" ");
                        spaceCount++;
                    } else {
                        div_text.append(digits.charAt(i - 1));
                    }
                } else if (divisionType == DIVISION_TYPE_THIRD) {
                    if (i == 6 || i == 14) {
                        div_text.append(digits.charAt(i - 1)).append(" ");
                        spaceCount++;
                    } else {
                        div_text.append(digits.charAt(i - 1));
                    }
                } else {
                    div_text.append(digits.charAt(i - 1));
                }
            }
        } else {
            // Null or empty input gives an empty builder.
            div_text = div_text.append("");
        }
        return div_text;
    }

    /**
     * Trims, then removes every space, giving the digits as typed.
     */
    public String getOriginalText() {
        return getText().toString().trim().replace(" ", "");
    }

    public static final int DIVISION_TYPE_FIRST = 0;
    public static final int DIVISION_TYPE_SECOND = 1;
    public static final int DIVISION_TYPE_THIRD = 2;
    public static final int DIVISION_NONE = -1;

    @Override
    protected void onDraw(Canvas canvas) {
        if(divisionType == DIVISION_NONE) {
            super.onDraw(canvas);
        } else {
            try {
                // Spaces are removed so that the comparison with lastText ignores formatting.
                String digits = getText().toString().replace(" ", "");
                selectionPosition = getSelectionStart();

                if (!lastText.equals(digits)) {
                    lastText = digits;

                    StringBuilder div_text = new StringBuilder();
                    // Same grouping rules as divideText.
                    for (int i = 1; i <= digits.length(); i++) {
                        if (divisionType == DIVISION_TYPE_FIRST) {
                            if (i == 3 || i == 7) {
                                div_text.append(digits.charAt(i - 1)).append(" ");
                                spaceCount++;
                            } else {
                                div_text.append(digits.charAt(i - 1));
                            }

                        } else if (divisionType == DIVISION_TYPE_SECOND) {
                            if (i % groupSize == 0) {
                                div_text.append(digits.charAt(i - 1)).append(" ");
                                spaceCount++;
                            } else {
                                div_text.append(digits.charAt(i - 1));
                            }
                        } else if (divisionType == DIVISION_TYPE_THIRD) {
                            if (i == 6 || i == 14) {
                                div_text.append(digits.charAt(i - 1)).append(" ");
                                spaceCount++;
                            } else {
                                div_text.append(digits.charAt(i - 1));
                            }
                        } else {
                            div_text.append(digits.charAt(i - 1));
                        }
                    }

                    // Move the cursor past a separator that was just inserted before it
                    if (!deleting && 0 < selectionPosition && 0 < div_text.length()) {
                        if (div_text.substring(selectionPosition - 1, selectionPosition).equals(" ")) {
                            // spaceCount is capped at 1, so the cursor moves by at most one
                            // character, however many separators were appended.
                            if (spaceCount > 1) {
                                spaceCount = 1;
                            }
                            selectionPosition += spaceCount;
                        }
                    }


                    // setText inside onDraw causes another draw; on that pass the digits equal
                    // lastText, so no second regroup happens.
                    setText(div_text);

                    // The cursor is clamped to the new text length so that setSelection stays
                    // within range.
                    if (selectionPosition > div_text.length()) {
                        setSelection(div_text.length());
                    } else {
                        setSelection(selectionPosition);
                    }

                }

                // Reset on every pass, so a delete flag or separator count affects only one
                // regroup.
                selectionPosition = 0;
                deleting = false;
                spaceCount = 0;
                super.onDraw(canvas);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // When copying is disabled, every context menu action, including cut, paste and select
        // all, is refused.
        if (!copyEnabled) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public String toString() {
        // Returns the text without spaces, or an empty string if reading the text throws.
        String text = "";
        try {
            text = getText().toString().replace(" ", "");
        } catch (Exception e){
            e.printStackTrace();
        }
        return text;
    }

    public void setCopy(boolean copyEnabled) {
        this.copyEnabled = copyEnabled;
    }

    /**
     * Sets the flag read by the next onDraw, which then keeps the cursor from moving past a
     * separator.
     */
    public void setDelete(boolean isDelete) {
        deleting = isDelete;
    }

    /**
     * The new grouping takes effect on the next draw only if the digits differ from lastText.
     */
    public void setType(int type){
        this.divisionType = type;
    }
}
