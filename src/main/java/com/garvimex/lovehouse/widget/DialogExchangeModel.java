package com.garvimex.lovehouse.widget;

import android.view.Gravity;

import com.garvimex.lovehouse.common.utils.DialogType;

import java.io.Serializable;

/**
 * Describes a dialog: its type, tag, text and button labels, and how it may be closed. Built by
 * DialogExchangeModelBuilder; the builder is Serializable and travels in the dialog fragment's
 * arguments under "BaseDialogFragment", where the fragment turns it back into a model with creat().
 */
public class DialogExchangeModel {

    private final DialogExchangeModelBuilder builder;

    private DialogExchangeModel(DialogExchangeModelBuilder builder) {
        this.builder = builder;
    }

    /** The builder this model was made from, to be put into the fragment's arguments. */
    public DialogExchangeModelBuilder getBuilder() {
        return builder;
    }

    public DialogType getDialogType() {
        return builder.dialogType;
    }

    public String getTag() {
        return builder.tag;
    }

    public String getDialogContext() {
        return builder.dialogContext;
    }

    public String getPostiveText() {
        return builder.postiveText;
    }

    public String getNegativeText() {
        return builder.negativeText;
    }

    public String getSingleText() {
        return builder.singleText;
    }

    /** 按返回键是否能够关闭 */
    public boolean isBackable() {
        return builder.backable;
    }

    /** 点击外部能否消失 */
    public boolean isSpaceable() {
        return builder.spaceable;
    }

    public boolean isBussinessCancleable() {
        return builder.bussinessCancleable;
    }

    /** Gravity of the content text; centred unless a builder says otherwise. */
    public int getGravity() {
        return builder.gravity;
    }

    public static class DialogExchangeModelBuilder implements Serializable {
        private static final long serialVersionUID = 1L;

        private final DialogType dialogType;
        private final String tag;
        private String dialogContext;
        private String postiveText;
        private String negativeText;
        private String singleText;
        // Defaults: back closes the dialog, a touch outside does not.
        private boolean backable = true;
        private boolean spaceable = false;
        private boolean bussinessCancleable = false;
        private int gravity = Gravity.CENTER;

        public DialogExchangeModelBuilder(DialogType dialogType, String tag) {
            this.dialogType = dialogType;
            this.tag = tag;
        }

        public DialogExchangeModelBuilder setDialogContext(String dialogContext) {
            this.dialogContext = dialogContext;
            return this;
        }

        public DialogExchangeModelBuilder setPostiveText(String postiveText) {
            this.postiveText = postiveText;
            return this;
        }

        public DialogExchangeModelBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public DialogExchangeModelBuilder setSingleText(String singleText) {
            this.singleText = singleText;
            return this;
        }

        public DialogExchangeModelBuilder setBackable(boolean backable) {
            this.backable = backable;
            return this;
        }

        public DialogExchangeModelBuilder setSpaceable(boolean spaceable) {
            this.spaceable = spaceable;
            return this;
        }

        public DialogExchangeModelBuilder setBussinessCancleable(boolean bussinessCancleable) {
            this.bussinessCancleable = bussinessCancleable;
            return this;
        }

        public DialogExchangeModel creat() {
            return new DialogExchangeModel(this);
        }
    }
}
