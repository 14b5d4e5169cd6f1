/*
 * Builds the comment section of a question form: an editable comment, an internal note and an
 * error label, with its own text watcher on each input. When an earlier bonitur is passed, its
 * comments are shown read-only and its internal note is put into the note field.
 */
package de.zalrato.vineyardcloud.bonitur.view;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.boniturservice.model.Bonitur;
import de.zalrato.vineyardcloud.listener.CommentTextWatcher;
import de.zalrato.vineyardcloud.listener.InternalNoteTextWatcher;

import org.koin.java.KoinJavaComponent;

public class CommentView {

    // A) Dependency injections
    private SettingsManager sm = KoinJavaComponent.inject(SettingsManager.class).getValue();

    // B) Instance variables (private)
    private View                      v;
    private TextView                  tvError;
    private EditText                  etComment, etInternalComment;

    // C) Constructors
    public CommentView(final LayoutInflater inflater, ViewGroup vg, Bonitur oldBonitur) {
        this.v = createView(inflater, vg);
        // Earlier comments take priority; only when they are empty is the record's single comment
        // field shown instead.
        if(oldBonitur != null) {
            String str = "";
            if(oldBonitur.getOldComments().isEmpty()) {
                if(oldBonitur.getComment() != null) {
                    str = oldBonitur.getComment();
                }
            } else if(oldBonitur.getOldComments() != null) {
                str = oldBonitur.getOldComments();
            }
            showOldComments(str);
            showOldInternalComment(oldBonitur.getInternalNote());
        }
    }

    // D) Private helper methods
    private View createView(final LayoutInflater inflater, ViewGroup vg) {
        View v;
        TextWatcher commentListener, internalNoteListener;

        // Inflated without attaching, so the caller adds getLayout() to its container.
        v                  = inflater.inflate(R.layout.question_comment, vg, false);
        etComment          = v.findViewById(R.id.et_comment);
        etInternalComment  = v.findViewById(R.id.et_internal_note);
        tvError            = v.findViewById(R.id.tv_error);

        // The comment watcher receives tvError so that it can report problems next to the input.
        commentListener = new CommentTextWatcher(etComment, tvError);
        etComment.addTextChangedListener(commentListener);

        internalNoteListener = new InternalNoteTextWatcher(etInternalComment);
        etInternalComment.addTextChangedListener(internalNoteListener);

        return v;
    }

    /**
     * The old-comments label becomes visible only for non-empty text; otherwise it keeps the
     * visibility set in the layout.
     */
    private void showOldComments(String comments) {
        if(comments != null && !comments.isEmpty()) {
            TextView tv = v.findViewById(R.id.tv_oldComments);
            tv.setText(comments);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after the watchers are attached, so setting the note text also triggers
     * InternalNoteTextWatcher, just as typing would.
     */
    private void showOldInternalComment(String note) {
        if(note != null && !note.isEmpty()) {
            etInternalComment.setText(note);
        }
    }

    // E) Public methods
    public TextView getErrorView() {
        return this.tvError;
    }

    public EditText getCommentInput() {
        return this.etComment;
    }

    public View getLayout() {
        return v;
    }

}
