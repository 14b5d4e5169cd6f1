/*
 * Wraps a raw Retrofit response with a response holder type tag and, optionally, the related task.
 * This lets one event class carry answers to different requests.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.model.TaskExtended;

import retrofit2.Response;

public class ResponseReceivedEvent {
    /**
     * Raw Response type, so the body type is unchecked and receivers cast it themselves.
     */
    private Response response;
    private TaskExtended taskExtended;
    private Const.RESPONSE_HOLDER_TYPE responseHolderType;

    public ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE responseHolderType, Response response, TaskExtended taskExtended) {
        this.responseHolderType = responseHolderType;
        this.response = response;
        this.taskExtended = taskExtended;
    }

    /**
     * Leaves taskExtended null, so getTaskExtended returns null for events built this way.
     */
    public ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE responseHolderType, Response response) {
        this.responseHolderType = responseHolderType;
        this.response = response;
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
}
