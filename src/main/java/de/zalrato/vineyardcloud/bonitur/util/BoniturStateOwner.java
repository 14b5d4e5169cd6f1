/*
 * Holds the in-memory state of one bonitur session: the loaded survey, the bonitur being edited,
 * earlier bonitur records with their image ids, files, signatures, signatory usernames, score
 * TextViews and which vineyards are finished. Answers come in through addAnswerToActiveBonitur and
 * addOverrideEffectToAnswer. The two completeness checks compare those answers with the survey's
 * question list, so a survey and an active bonitur must be set before either check runs. Earlier
 * records are looked up by id or by vineyard id in the list filled by addBoniturToList. Each clear
 * method resets a different subset, and clearFinishedBoniturOrder resets the most.
 */
package de.zalrato.vineyardcloud.bonitur.util;

import android.util.SparseArray;
import android.widget.TextView;

import de.zalrato.vineyardcloud.boniturservice.model.Answer;
import de.zalrato.vineyardcloud.boniturservice.model.AnswerDTO;
import de.zalrato.vineyardcloud.boniturservice.model.Bonitur;
import de.zalrato.vineyardcloud.boniturservice.model.BoniturDTO;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.boniturservice.model.Survey;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoniturStateOwner {

    private Survey survey = null;
    private BoniturDTO activeBonitur;
    private List<TextView> tvScores = new ArrayList<>();
    /**
     * Maps a bonitur id to the image names stored for it; read back by getFilesForBonitur and
     * emptied in place by clearBoniturData.
     */
    private HashMap<String, String[]> images = new HashMap();
    private HashMap<Integer, File> files = new HashMap<>();
    private ArrayList<File> signatures = new ArrayList<>();
    private List<Bonitur> boniturList = new ArrayList<>();
    private List<String> usernames = new ArrayList<>();

    /**
     * Keyed by vineyard id; a missing key reads as not finished because isBoniturOfVineyardDone
     * passes false as the default.
     */
    private SparseArray<Boolean> finishedBoniturMap = new SparseArray<>();

    public void addSurvey(Survey survey) {
        this.survey = survey;
    }

    public Survey getSurvey() {
        return this.survey;
    }

    public void setActiveBonitur(BoniturDTO bonitur) {
        this.activeBonitur = bonitur;
    }

    public void unsetActiveBonitur() {
        this.activeBonitur = null;
    }

    public BoniturDTO getActiveBonitur() {
        return this.activeBonitur;
    }

    /**
     * Upserts by question id. The first existing answer with the same id gets only the new value
     * copied into it, and the rest of answerDTO is dropped; if there is no such answer, answerDTO
     * itself is appended. Example: with an answer for q1 holding "2", adding q1 with "4" changes
     * it to "4" and the list size stays the same. Nothing happens without an active bonitur.
     */
    public void addAnswerToActiveBonitur(AnswerDTO answerDTO) {
        if(this.activeBonitur == null) {
            return;
        }

        if(this.activeBonitur.getAnswers() == null) {
            this.activeBonitur.addAnswersItem(answerDTO);
        } else {
            for(int i = 0; i < this.activeBonitur.getAnswers().size(); i++) {
                AnswerDTO answer = this.activeBonitur.getAnswers().get(i);
                if(answer.getQuestionId().equals(answerDTO.getQuestionId())) {
                    answer.setValue(answerDTO.getValue());
                    return;
                }
            }
            this.activeBonitur.addAnswersItem(answerDTO);
        }
    }

    /**
     * Matches answers the same way as addAnswerToActiveBonitur, but sets the override effect. When
     * no answer for questionId exists, a new answer carrying only the id and the effect is
     * appended, and a later addAnswerToActiveBonitur call fills in its value.
     */
    public void addOverrideEffectToAnswer(String questionId, String effect) {
        if(this.activeBonitur == null) {
            return;
        }

        if(this.activeBonitur.getAnswers() != null) {
            for(int i = 0; i < this.activeBonitur.getAnswers().size(); i++) {
                AnswerDTO answer = this.activeBonitur.getAnswers().get(i);
                if(answer.getQuestionId().equals(questionId)) {
                    answer.setOverrideEffect(effect);
                    return;
                }
            }
        }

        AnswerDTO newAnswerDto = new AnswerDTO();
        newAnswerDto.setQuestionId(questionId);
        newAnswerDto.setOverrideEffect(effect);
        this.activeBonitur.addAnswersItem(newAnswerDto);
    }

    public void addFinishedBoniturToMap(int vineyardId) {
        this.finishedBoniturMap.put(vineyardId, true);
    }

    /**
     * Compares against each record's id, while getOldBoniturBySiteId compares against the vineyard
     * id.
     */
    public boolean alreadyInList(String siteId) {
        for(Bonitur bonitur : boniturList) {
            if(bonitur.getId().equals(siteId)) {
                return true;
            }
        }
        return  false;
    }

    public void addBoniturToList(Bonitur bonitur) {
        this.boniturList.add(bonitur);
    }

    public void addImagesOfBonitur(String id, String[] images) {
        this.images.put(id, images);
    }

    public String[] getFilesForBonitur(String id) {
        return images.get(id);
    }

    public Bonitur getOldBoniturBySiteId(long siteId) {
        for(Bonitur bonitur : this.boniturList) {
            if(bonitur.getVineyardId().equals(siteId)) {
                return bonitur;
            }
        }
        return null;
    }

    /**
     * Works only for records held in boniturList. It returns the text before the first "/" of the
     * first matching answer, so "12/3" gives "12" and "12" stays "12"; an unknown record or
     * question gives "".
     */
    public String getValueOfAnswer(Bonitur bonitur, String qId) {
        if(boniturList.contains(bonitur)) {
            for (Answer answer : bonitur.getAnswerList()) {
                if (answer.getQuestion().getId().equals(qId)) {
                    String value = answer.getValue();
                    return value.split("/")[0];
                }
            }
        }
        return "";
    }

    public boolean isBoniturOfVineyardDone(int vineyardId) {
        return this.finishedBoniturMap.get(vineyardId, false);
    }

    /**
     * Leaves the active bonitur, signatures, usernames and the finished-vineyard map untouched.
     * Files and the bonitur list get new objects, so references handed out earlier keep their old
     * contents.
     */
    public void clearBoniturData() {
        this.clearTvScores();
        this.setFiles(new HashMap<>());
        this.survey = null;
        this.boniturList = new ArrayList<>();
        this.images.clear();
    }

    public void clearTvScores() {
        tvScores.clear();
    }

    public void clearFiles() {
        this.setFiles(new HashMap<>());
    }

    public void clearSignatures() {
        this.setSignatures(new ArrayList<>());
    }

    public void clearFinishedBoniturOrder() {
        this.clearBoniturData();
        this.finishedBoniturMap.clear();
    }

    /**
     * When getIsAblehnung or getIsWineryClosed is true, the bonitur counts as complete without any
     * answers being checked. Otherwise each survey question needs a non-null value on the first
     * answer with its id, and the loop stops at the first gap; an empty question list yields true.
     */
    public boolean checkIsBoniturCompleted() {
        boolean complete = true;

        if(!activeBonitur.getIsAblehnung() && !activeBonitur.getIsWineryClosed()) {
            if(activeBonitur.getAnswers() == null) {
                return false;
            }
            for(Question q : survey.getQuestionList()) {
                String qId = q.getId();
                // check if the first answer for the current question ID has a value
                complete = false;
                for(AnswerDTO answer : activeBonitur.getAnswers()) {
                    if(answer.getQuestionId().equals(qId)) {
                        complete = answer.getValue() != null;
                        break;
                    }
                }

                // If the question has not been answered so far break the for-loop
                if(!complete) {
                    break;
                }
            }
        }
        return complete;
    }

    /**
     * Has no shortcut for getIsAblehnung or getIsWineryClosed. Example: two usernames and one
     * signature give false before any answer is read; with equal counts the per-question rule of
     * checkIsBoniturCompleted applies.
     */
    public boolean checkIsGwfCompleted() {
        // Return FALSE if the amount of added signatures does not match the amount of assigned signatories
        if(getSignatures().size() != getUsernames().size()) {
            return false;
        }
        boolean complete = true;


        if(activeBonitur.getAnswers() == null) {
            return false;
        }

        for(Question q : survey.getQuestionList()) {
            String qId = q.getId();

            // check if the first answer for the current question ID has a value
            complete = false;
            for(AnswerDTO answer : activeBonitur.getAnswers()) {
                if(answer.getQuestionId().equals(qId)) {
                    complete = answer.getValue() != null;
                    break;
                }
            }

            // If the question has not been answered so far break the for-loop
            if(!complete) {
                break;
            }
        }
        return complete;
    }

    // Getter and Setter for Files
    public HashMap<Integer, File> getFiles() {
        return files;
    }

    public void setFiles(HashMap<Integer, File> files) {
        this.files = files;
    }

    // Getter and Setter for Signatures
    public ArrayList<File> getSignatures() {
        return signatures;
    }

    public void setSignatures(ArrayList<File> signatures) {
        this.signatures = signatures;
    }

    // Getter and Setter for Usernames
    public List<String> getUsernames() {
        return usernames;
    }

    public void setUsernames(List<String> usernames) {
        this.usernames = usernames;
    }

    // Getter and Setter for TextViews
    public List<TextView> getTvScores() {
        return tvScores;
    }

    public void addTvScoreToList(TextView tvScore) {
        this.tvScores.add(tvScore);
    }
}
