package ixlabex.facebeautyscore.facebeautycompare.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import ixlabex.facebeautyscore.facebeautycompare.activities.SubscriptionPlanActivity;

/**
 * Shows the start of a text, cut to textLength lines (TYPE_LINE) or characters (TYPE_CHARACTER),
 * followed by the more label. It is the premium gate for free users: the rest of the text is never
 * put into the TextView, and the label opens the subscription screen instead of expanding.
 */
public class ReadMoreOption {
    public static final int TYPE_LINE = 1;
    public static final int TYPE_CHARACTER = 2;

    private final Context context;
    private final int textLength;
    private final int textLengthType;
    private final String moreLabel;
    private final int moreLabelColor;
    private final boolean labelUnderLine;

    private ReadMoreOption(Builder builder) {
        this.context = builder.context;
        this.textLength = builder.textLength;
        this.textLengthType = builder.textLengthType;
        this.moreLabel = builder.moreLabel;
        this.moreLabelColor = builder.moreLabelColor;
        this.labelUnderLine = builder.labelUnderLine;
    }

    /**
     * A text that already fits is shown whole, without the label. Lines are counted once the
     * TextView has its width, so until then it stays empty.
     */
    public void addReadMoreTo(final TextView textView, final String text) {
        textView.setText("");
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (textLengthType == TYPE_CHARACTER) {
            textView.setText(text.length() <= textLength ? text : cutText(text, textLength));
            return;
        }
        textView.post(() -> {
            int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (width <= 0) {
                return;
            }
            Layout layout = layout(text, textView, width);
            if (layout.getLineCount() <= textLength) {
                textView.setText(text);
                return;
            }
            // Words are dropped from the end of the last line until "... " and the label fit on it.
            int end = layout.getLineEnd(textLength - 1);
            CharSequence cut = cutText(text, end);
            while (end > 0 && layout(cut, textView, width).getLineCount() > textLength) {
                end = Math.max(0, text.lastIndexOf(' ', end - 2) + 1);
                cut = cutText(text, end);
            }
            textView.setText(cut);
        });
    }

    private static Layout layout(CharSequence text, TextView textView, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
    }

    private CharSequence cutText(String text, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text.substring(0, end).trim());
        builder.append("... ");
        int start = builder.length();
        builder.append(moreLabel);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, SubscriptionPlanActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(labelUnderLine);
                ds.setColor(moreLabelColor);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static class Builder {
        private final Context context;
        private int textLength;
        private int textLengthType;
        private String moreLabel = "";
        private int moreLabelColor;
        private boolean labelUnderLine;
        // Kept for the callers' builder chain only: the text never expands, so these are unused.
        private String lessLabel;
        private int lessLabelColor;
        private boolean expandAnimation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textLength(int length, int textLengthType) {
            this.textLength = length;
            this.textLengthType = textLengthType;
            return this;
        }

        public Builder moreLabel(String moreLabel) {
            this.moreLabel = moreLabel;
            return this;
        }

        public Builder lessLabel(String lessLabel) {
            this.lessLabel = lessLabel;
            return this;
        }

        public Builder moreLabelColor(int moreLabelColor) {
            this.moreLabelColor = moreLabelColor;
            return this;
        }

        public Builder lessLabelColor(int lessLabelColor) {
            this.lessLabelColor = lessLabelColor;
            return this;
        }

        public Builder labelUnderLine(boolean labelUnderLine) {
            this.labelUnderLine = labelUnderLine;
            return this;
        }

        public Builder expandAnimation(boolean expandAnimation) {
            this.expandAnimation = expandAnimation;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
