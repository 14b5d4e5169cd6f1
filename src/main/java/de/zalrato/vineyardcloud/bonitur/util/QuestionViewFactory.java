/*
 * Creates question views and state handlers by reflection from type strings, and finds the view
 * that a question affects. Question views need the nine-argument constructor that each
 * QuestionView subclass here declares, while state handlers need a three-argument one. Both
 * creation methods print reflection failures and return null.
 */
package de.zalrato.vineyardcloud.bonitur.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.zalrato.vineyardcloud.bonitur.view.QuestionView;
import de.zalrato.vineyardcloud.bonitur.view.state.StateHandler;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class QuestionViewFactory {

    private static final String CLASS_PATH_QUESTION = "de.zalrato.vineyardcloud.bonitur.view.";
    private static final String CLASS_PATH_STATE = "de.zalrato.vineyardcloud.bonitur.view.state.";

    public QuestionView resolveQuestionView(String type, FragmentActivity activity, LayoutInflater inflater, QuestionView linkedQuestionView, EditText etTotalScore, TextView tvFloorWidthScore, Boolean containsOverridingEffects, Question question, ViewGroup viewGroup, VineyardExtended vineyard) {
        // Upper-cases only the first character, so "emptyView" becomes "EmptyView" and resolves to
        // the class of that name in the view package. An empty type throws
        // StringIndexOutOfBoundsException before the try block is reached.
        String questionViewType = type.substring(0, 1).toUpperCase() + type.substring(1);
        Class viewClass;
        QuestionView questionView = null;
        try {
            viewClass = Class.forName(CLASS_PATH_QUESTION + questionViewType);

            Constructor constructor = viewClass.getDeclaredConstructor(FragmentActivity.class, LayoutInflater.class, QuestionView.class, EditText.class, TextView.class, Boolean.class, Question.class, ViewGroup.class, VineyardExtended.class);

            questionView = (QuestionView) constructor.newInstance(activity, inflater, linkedQuestionView, etTotalScore, tvFloorWidthScore, containsOverridingEffects, question, viewGroup, vineyard);

        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return questionView;
    }

    /**
     * Returns the view registered under the effected question's id, or null when the question
     * affects nothing or no view is mapped for that id.
     */
    public QuestionView resolveEffectedQuestionView(Question question, HashMap<String, QuestionView> questionViewMap) {
        Question effectedQuestion = question.getEffectedQuestion();
        QuestionView qView = null;

        if(effectedQuestion != null) {
            qView = questionViewMap.get(effectedQuestion.getId());
        }

        return qView;
    }

    /**
     * Unlike resolveQuestionView, type is used unchanged, so it must already match a class name in
     * the state package exactly.
     */
    public StateHandler resolveStateHandlerView(String type, FragmentActivity activity, LayoutInflater inflater, ViewGroup viewContainer) {
        Class stateHandlerClass;
        StateHandler stateHandler = null;
        try {
            stateHandlerClass = Class.forName(CLASS_PATH_STATE + type);

            Constructor constructor = stateHandlerClass.getDeclaredConstructor(FragmentActivity.class, LayoutInflater.class, ViewGroup.class);

            stateHandler = (StateHandler) constructor.newInstance(activity, inflater, viewContainer);

        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return stateHandler;
    }
}
