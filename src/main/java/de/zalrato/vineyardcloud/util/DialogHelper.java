/*
 * Builds the AlertDialog for entering a comment or confirming a finish, and derives every part of
 * it from the comment type alone. getDialog combines the getDialog* helpers, and hasCommentInput
 * decides two things at once: whether there is a text field and whether the dialog can be
 * cancelled. A type with a field therefore always gets a cancel button, while a type without one
 * has only OK and cannot be dismissed by back press or an outside touch. The positive button is
 * wired only once the dialog is shown, so the caller decides when it closes.
 */
package de.zalrato.vineyardcloud.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;

/**
 * Texts and dialogs for comments of a given type. Types finished by hand and order comments ask
 * for a comment text (EditText R.id.et_comment) and may be cancelled; automatic finishes only
 * inform.
 */
public class DialogHelper {

    public static String getDialogTitle(Context context, CommentTypeEnum commentType) {
        // Only order comments get the "comment" title; every finish type, manual or automatic,
        // gets the "finish" title.
        return context.getString(commentType == CommentTypeEnum.COMMENT_ORDER ? R.string.comment : R.string.finish);
    }

    /**
     * The label of the comment type (string resource "comment_type_" + type); none for order
     * comments.
     */
    public static String getDialogMessage(Context context, CommentTypeEnum commentType) {
        if (commentType == CommentTypeEnum.COMMENT_ORDER) {
            // An empty message makes getDialog skip setMessage, so order comments show just the
            // title, the field and the buttons.
            return "";
        }
        return Helper.getStringWithPrefix(context, "comment_type_", commentType.name());
    }

    public static String getDialogPositiveText(Context context, CommentTypeEnum commentType) {
        return context.getString(R.string.ok);
    }

    public static String getDialogNegativeText(Context context, CommentTypeEnum commentType) {
        return context.getString(R.string.cancel);
    }

    /**
     * Automatic finishes have no field and so cannot be cancelled; they can only be acknowledged
     * with OK.
     */
    public static boolean getDialogCancelable(CommentTypeEnum commentType) {
        return hasCommentInput(commentType);
    }

    /**
     * The positive listener is called on a click without closing the dialog, so it can check the
     * comment and dismiss the dialog itself. The negative listener (may be null) gets the cancel
     * button of cancelable types.
     */
    public static AlertDialog getDialog(Context context, CommentTypeEnum commentType,
                                        DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getDialogTitle(context, commentType));
        String message = getDialogMessage(context, commentType);
        if (!message.isEmpty()) {
            builder.setMessage(message);
        }
        boolean cancelable = getDialogCancelable(commentType);
        builder.setCancelable(cancelable);

        if (hasCommentInput(commentType)) {
            EditText input = new EditText(context);
            input.setId(R.id.et_comment);
            // A plain single-line text field with no hint and no preset text.
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(input);
        }

        // The listener stays null here because a builder button makes AlertDialog dismiss itself
        // after the click, which would leave no chance to check the comment first.
        builder.setPositiveButton(getDialogPositiveText(context, commentType), null);
        if (cancelable) {
            builder.setNegativeButton(getDialogNegativeText(context, commentType), negativeListener);
        }

        AlertDialog dialog = builder.create();
        // The button view exists only once the dialog is shown, so its handler is replaced here;
        // that replaces AlertDialog's own dismissing handler, and positiveListener is called
        // without a null check, so it must not be null.
        dialog.setOnShowListener(shownDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(view -> positiveListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE)));
        return dialog;
    }

    private static boolean hasCommentInput(CommentTypeEnum commentType) {
        return commentType == CommentTypeEnum.COMMENT_ORDER
                || commentType == CommentTypeEnum.FINISHED_MANUAL
                || commentType == CommentTypeEnum.FINISHED_VINEYARD_MANUAL;
    }
}
