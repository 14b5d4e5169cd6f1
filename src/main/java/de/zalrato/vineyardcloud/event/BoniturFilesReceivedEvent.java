/*
 * Wraps a Retrofit response for bonitur files with a response holder type tag, the bonitur id and,
 * optionally, the related task. The tag lets a receiver tell apart the source of the raw Response.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.model.TaskExtended;

import retrofit2.Response;

public class BoniturFilesReceivedEvent {
    /**
     * Raw Response type, so the body's type is unchecked at compile time and receivers cast it.
     */
    private Response response;
    private TaskExtended taskExtended;
    private Const.RESPONSE_HOLDER_TYPE responseHolderType;
    private String boniturId;

    public BoniturFilesReceivedEvent(Const.RESPONSE_HOLDER_TYPE responseHolderType, Response response, TaskExtended taskExtended, String boniturId) {
        this.responseHolderType = responseHolderType;
        this.response = response;
        this.taskExtended = taskExtended;
        this.boniturId = boniturId;
    }

    /**
     * Leaves taskExtended null, so getTaskExtended returns null for events built this way.
     */
    public BoniturFilesReceivedEvent(Const.RESPONSE_HOLDER_TYPE responseHolderType, Response response, String boniturId) {
        this.responseHolderType = responseHolderType;
        this.response = response;
        this.boniturId = boniturId;
    }

    public Response getResponse() {
        return response;
    }

    public TaskExtended getTaskExtended() {
        return taskExtended;
    }

    public Const.RESPONSE_HOLDER_TYPE getResponseHolderType() {
        return responseHolderType;
    }

    public String getBoniturId() {
        return boniturId;
    }
}
