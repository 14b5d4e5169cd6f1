/*
 * Carries a changed task, typed as BaseTaskExtended, plus a Boolean flag named pois. The flag is
 * boxed and can be null.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.model.BaseTaskExtended;

public class TaskAttributesChanged {
    private BaseTaskExtended taskExtended;
    private Boolean pois;

    public TaskAttributesChanged(BaseTaskExtended taskExtended, Boolean pois){
        this.taskExtended = taskExtended;
        this.pois = pois;
    }

    public BaseTaskExtended getTaskExtended() {
        return taskExtended;
    }

    public Boolean getPois() {
        return pois;
    }
}
