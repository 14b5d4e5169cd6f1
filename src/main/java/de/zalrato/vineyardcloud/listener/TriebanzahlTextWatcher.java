/*
 * Binds one question's text input, the lane-width view and the job title to the
 * calculated-question watcher, and tags it with the QUESTION_TRIEBZAHL_FREYBURG response holder
 * type.
 */
package de.zalrato.vineyardcloud.listener;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.Const;

/**
 * Shoot count (Triebanzahl) input: its score is calculated by the server from the value and the
 * lane width.
 */
public class TriebanzahlTextWatcher extends CalculatedQuestionTextWatcher {

    public TriebanzahlTextWatcher(String questionId, TextInputLayout textInputLayout, TextView tvLaneWidth, String jobTitle) {
        super(Const.RESPONSE_HOLDER_TYPE.QUESTION_TRIEBZAHL_FREYBURG, questionId, textInputLayout, tvLaneWidth, jobTitle);
    }
}
