/*
 * Pairs a MasterUserWithPosition with a Task, read from and written to the JSON keys "masterUser"
 * and "task". Either part may be null on its own, and the chaining methods return this, so both
 * can be set in one expression.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * TaskResponse
 */
public class TaskResponse implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("masterUser")
  private MasterUserWithPosition masterUser = null;

  @SerializedName("task")
  private Task task = null;

  public TaskResponse masterUser(MasterUserWithPosition masterUser) {
    this.masterUser = masterUser;
    return this;
  }

   /**
   * Get masterUser
   * @return masterUser
  **/
  @ApiModelProperty(value = "")
  public MasterUserWithPosition getMasterUser() {
    return masterUser;
  }

  public void setMasterUser(MasterUserWithPosition masterUser) {
    this.masterUser = masterUser;
  }

  public TaskResponse task(Task task) {
    this.task = task;
    return this;
  }

   /**
   * Get task
   * @return task
  **/
  @ApiModelProperty(value = "")
  public Task getTask() {
    return task;
  }

  public void setTask(Task task) {
    this.task = task;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TaskResponse taskResponse = (TaskResponse) o;
    // Equality is delegated to the nested types' own equals, so two responses match only when both
    // the user objects and the tasks compare equal or are both null.
    return Objects.equals(this.masterUser, taskResponse.masterUser) &&
        Objects.equals(this.task, taskResponse.task);
  }

  @Override
  public int hashCode() {
    // Hash codes also come from the nested objects, so changing a field inside the held Task
    // changes this response's hash too.
    return Objects.hash(masterUser, task);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TaskResponse {\n");
    
    sb.append("    masterUser: ").append(toIndentedString(masterUser)).append("\n");
    sb.append("    task: ").append(toIndentedString(task)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // The nested Task prints over many lines; replacing each newline with a newline plus four
    // spaces indents all but its first line under "task:".
    return o.toString().replace("\n", "\n    ");
  }

}
