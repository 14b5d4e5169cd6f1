/*
 * Wraps a list of Task objects together with a tempWorkerCount integer, mapped to the JSON keys
 * "tasks" and "tempWorkerCount". Tasks can be supplied as a whole list or appended one at a time.
 * equals, hashCode and toString all take both fields into account, and the task list is compared
 * element by element in order.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * TaskListResponse
 */
public class TaskListResponse implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("tasks")
  private List<Task> tasks = null;

  /**
   * This is a boxed Integer, so a missing count stays null and is distinct from 0.
   */
  @SerializedName("tempWorkerCount")
  private Integer tempWorkerCount = null;

  /**
   * Stores the given list reference directly, so changes the caller makes to it afterwards are
   * seen here.
   */
  public TaskListResponse tasks(List<Task> tasks) {
    this.tasks = tasks;
    return this;
  }

  public TaskListResponse addTasksItem(Task tasksItem) {
    // The list is created on the first added task when none is held; otherwise the task is
    // appended to the existing list, which must accept additions.
    if (this.tasks == null) {
      this.tasks = new ArrayList<Task>();
    }
    this.tasks.add(tasksItem);
    return this;
  }

   /**
   * Get tasks
   * @return tasks
  **/
  @ApiModelProperty(value = "")
  public List<Task> getTasks() {
    return tasks;
  }

  public void setTasks(List<Task> tasks) {
    this.tasks = tasks;
  }

  public TaskListResponse tempWorkerCount(Integer tempWorkerCount) {
    this.tempWorkerCount = tempWorkerCount;
    return this;
  }

   /**
   * Get tempWorkerCount
   * @return tempWorkerCount
  **/
  @ApiModelProperty(value = "")
  public Integer getTempWorkerCount() {
    return tempWorkerCount;
  }

  public void setTempWorkerCount(Integer tempWorkerCount) {
    this.tempWorkerCount = tempWorkerCount;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TaskListResponse taskListResponse = (TaskListResponse) o;
    return Objects.equals(this.tasks, taskListResponse.tasks) &&
        Objects.equals(this.tempWorkerCount, taskListResponse.tempWorkerCount);
  }

  @Override
  public int hashCode() {
    return Objects.hash(tasks, tempWorkerCount);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TaskListResponse {\n");
    
    // toIndentedString indents each task's multi-line text by four extra spaces so that it nests
    // under "tasks:".
    sb.append("    tasks: ").append(toIndentedString(tasks)).append("\n");
    sb.append("    tempWorkerCount: ").append(toIndentedString(tempWorkerCount)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
