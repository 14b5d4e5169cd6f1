/*
 * Stores the app's session, task and job state in one SharedPreferences object. setAccessToken
 * decodes a token and writes its user fields under separate keys, which getUserInfo and the
 * single-key getters read back. When a key is missing they fall back to an empty string, 0, -1,
 * "de" or false. The current task is kept as JSON under "current_task_v3", with its additional
 * data under a second key, and getCurrentTask rebuilds it through a custom EquipmentAttributes
 * deserializer. Job list writes can be queued on a single background thread, and clearPreferences
 * wipes every key at once.
 */
package de.zalrato.vineyardcloud;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.BooleanEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.ChoiceEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.EquipmentAttributes;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.NumberEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.SprayerAttributes;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.StringEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.VpaAttributes;
import de.zalrato.vineyardcloud.model.JobListItem;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.UserInfo;
import de.zalrato.vineyardcloud.model.WorkerTypeEnum;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Singleton
public class SettingsManager {

  /**
   * Every getter and setter reads and writes this one preferences object; no value is cached in
   * fields.
   */
  private SharedPreferences sharedPrefs;
  /**
   * Shared by all Gson users in this class. Once getCurrentTask has registered the
   * EquipmentAttributes deserializer on it, later create calls in setCurrentTask, getJobList and
   * setJobList also carry that adapter.
   */
  private GsonBuilder gsonBuilder = new GsonBuilder();
  /**
   * Used only by setJobListInThread.
   */
  private final ExecutorService jobListExecutor = Executors.newSingleThreadExecutor();

  public SettingsManager(SharedPreferences sharedPrefs) {
    this.sharedPrefs = sharedPrefs;
  }

  /**
   * Builds a snapshot from the stored keys. The temporary flag is true only when user_type holds
   * "TEMPORARY", so before any login the defaults give a regular user with email "", ids 0 and no
   * permissions. The permission set is copied into a new ArrayList.
   */
  public UserInfo getUserInfo() {
    return new UserInfo(
            getUserType().equals(WorkerTypeEnum.TEMPORARY.name()),
            getEmail(),
            getUserId(),
            getCustomerId(),
            getAccountId(),
            getCustomerLabel(),
            getExpirationTimestamp(),
            new ArrayList<>(getPermissionsList())
    );
  }

  /**
   * Falls back to an empty set when no permissions have been stored.
   */
  private Set<String> getPermissionsList() {
    return sharedPrefs.getStringSet("permission_list", new HashSet<>());
  }

  String getAccessToken() {
    return sharedPrefs.getString("access_token", "");
  }

  /**
   * Every field comes from the decoded token and is staged on one editor, so apply publishes them
   * together. The raw token is kept under access_token for getAccessToken.
   */
  public void setAccessToken(String accessToken) {
    UserInfo userInfo = Helper.decodeToken(accessToken);

    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putString("access_token", accessToken);
    editor.putInt("user_id", userInfo.getUserId());
    // Temporary workers get no user_email write, so that key keeps whatever was stored before, or
    // the empty default after clearPreferences.
    if (userInfo.isTemporaryWorker()) {
      editor.putString("user_type", WorkerTypeEnum.TEMPORARY.name());
    } else {
      editor.putString("user_type", WorkerTypeEnum.REGULAR.name());
      editor.putString("user_email", userInfo.getEmail());
    }
    editor.putLong("customer_id", userInfo.getCustomerId());
    editor.putLong("account_id", userInfo.getAccountId());
    editor.putString("customer_label", userInfo.getCustomerLabel());
    editor.putLong("expiration_timestamp", userInfo.getExpirationTimestamp());
    editor.putStringSet("permission_list", new HashSet<>(userInfo.getPermissionList()));
    editor.apply();
    VCMemoryLog.getInstance().d(Helper.getLogTag(SettingsManager.class, "AccessLogin"), String.format("%s successfully stored in preferences", userInfo));
  }

  public String getRefreshToken() {
    return sharedPrefs.getString("refresh_token", "");
  }

  private String getUserType() {
    return sharedPrefs.getString("user_type", "");
  }

  private String getEmail() {
    return sharedPrefs.getString("user_email", "");
  }

  public Integer getUserId() {
    return sharedPrefs.getInt("user_id", 0);
  }

  public Long getCustomerId() {
    return sharedPrefs.getLong("customer_id", 0);
  }

  public Long getAccountId() {
    return sharedPrefs.getLong("account_id", 0);
  }

  private String getCustomerLabel() {
    return sharedPrefs.getString("customer_label", "");
  }

  public Integer getMasterWorkerId() {
    return sharedPrefs.getInt("master_worker_id", 0);
  }

  /**
   * null is stored as 0, the same value getMasterWorkerId returns when nothing was stored, so a
   * cleared id and an unset id read the same.
   */
  public void setMasterWorkerId(Integer masterWorkerId) {
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putInt("master_worker_id", masterWorkerId == null ? 0 : masterWorkerId);
    editor.apply();
    VCMemoryLog.getInstance().d(Helper.getLogTag(SettingsManager.class, "setMasterWorkerId"), String.format("%s successfully stored in preferences", masterWorkerId));
  }

  private Long getExpirationTimestamp() {
    return sharedPrefs.getLong("expiration_timestamp", 0);
  }

  public String getEmergencyNumber() {
    return sharedPrefs.getString("emergency_number", "");
  }

  /**
   * Writes any key. Only the key is logged.
   */
  public void setString(String key, String value) {
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putString(key, value);
    editor.apply();
    VCMemoryLog.getInstance().d(Helper.getLogTag(SettingsManager.class, "AccessLogin"), String.format("%s successfully stored in preferences", key));
  }

  public String getLanguage() {
    return sharedPrefs.getString("language", "de");
  }

  /**
   * commit writes synchronously, so the clear is finished before the log line runs. Every key is
   * removed, including the tokens, the current task and the job list.
   */
  public void clearPreferences() {
    sharedPrefs.edit().clear().commit();
    VCMemoryLog.getInstance().d(Helper.getLogTag(SettingsManager.class, "AccessLogout"), "Successfully cleared preferences");
  }

  /**
   * Returns null when the stored string is empty or the literal "null", or when Gson yields null
   * for it. Otherwise the task is rebuilt and its separately stored additional data is attached.
   */
  public TaskExtended getCurrentTask() {
    TaskExtended currentTask = null;

    String currentTaskJson = sharedPrefs.getString("current_task_v3", "");
    if (!currentTaskJson.isEmpty() && !currentTaskJson.equalsIgnoreCase("null")) {
      // Picks the concrete EquipmentAttributes type from the stored attribute ids.
      JsonDeserializer<EquipmentAttributes> deserializer = new JsonDeserializer<EquipmentAttributes>() {
        @Override
        public EquipmentAttributes deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
          JsonArray equipmentAttributesArray = json.getAsJsonArray();
          if (!equipmentAttributesArray.isEmpty() && equipmentAttributesArray.isJsonArray()) {
            // The first element's attributeId alone decides the subtype. For example,
            // [{"attributeId":5,"value":"x"}] gives VpaAttributes with only the password set,
            // while a first id of 1 gives SprayerAttributes.
            int attributeIdForEquipmentType = equipmentAttributesArray.get(0).getAsJsonObject().get("attributeId").getAsInt();
            // VPA attribute ids start at 4; sprayer attribute ids are 1 to 3
            if (attributeIdForEquipmentType > 3) {
              // VpaAttribute
              VpaAttributes attributes = new VpaAttributes();
              for (JsonElement jsonElement : equipmentAttributesArray) {

                // Every VPA value is read as a string. Ids other than 4, 5 and 6 are skipped, and
                // a repeated id overwrites the earlier value.
                int attributeId = jsonElement.getAsJsonObject().get("attributeId").getAsInt();
                JsonElement value = jsonElement.getAsJsonObject().get("value");

                StringEquipmentAttribute stringEquipmentAttribute = new StringEquipmentAttribute();
                stringEquipmentAttribute.setValue(value.getAsString());

                switch (attributeId) {
                  case 4:
                    attributes.setSsid(stringEquipmentAttribute);
                    break;

                  case 5:
                    attributes.setPassword(stringEquipmentAttribute);
                    break;

                  case 6:
                    attributes.setM2mPassword(stringEquipmentAttribute);
                    break;
                }
              }
              return attributes;
            } else {
              // SprayerAttributes
              SprayerAttributes attributes = new SprayerAttributes();
              for (JsonElement jsonElement : equipmentAttributesArray) {

                int attributeId = jsonElement.getAsJsonObject().get("attributeId").getAsInt();
                JsonElement value = jsonElement.getAsJsonObject().get("value");

                // Capacity is read as a number and dual rows as a boolean. The type is a
                // comma-separated string split into a list, so "a,b" becomes ["a","b"]. Other ids
                // are skipped.
                switch (attributeId) {
                  case 1:
                    NumberEquipmentAttribute capacity = new NumberEquipmentAttribute();
                    capacity.setValue(value.getAsNumber());
                    attributes.capacity(capacity);
                    break;
                  case 2:
                    ChoiceEquipmentAttribute choiceEquipmentAttribute = new ChoiceEquipmentAttribute();
                    List<String> values = Arrays.asList(value.getAsString().split(","));
                    choiceEquipmentAttribute.setData(values);
                    attributes.setType(choiceEquipmentAttribute);
                    break;
                  case 3:
                    BooleanEquipmentAttribute booleanEquipmentAttribute = new BooleanEquipmentAttribute();
                    booleanEquipmentAttribute.setValue(value.getAsBoolean());
                    attributes.dualRows(booleanEquipmentAttribute);
                    break;
                }
              }
              return attributes;
            }
          }
          // An empty array yields null attributes instead of an empty subtype object.
          return null;
        }
      };
      // Registered on the shared builder on every call, before create, so the Gson below uses it
      // for every EquipmentAttributes value in the task.
      gsonBuilder.registerTypeAdapter(EquipmentAttributes.class, deserializer);

      Gson gson = gsonBuilder.create();
      currentTask = gson.fromJson(currentTaskJson, TaskExtended.class);
      if (currentTask != null) {
        // some additional data is stored separately in the sharedPrefs
        currentTask.addAdditionaldata(sharedPrefs, gson);
      } else {
        VCMemoryLog.getInstance().w(Helper.getLogTag(SettingsManager.class, "CurrentTask"), String.format("Could not get currentTask from '%s'", currentTaskJson));
      }
    } else {
      VCMemoryLog.getInstance().w(Helper.getLogTag(SettingsManager.class, "CurrentTask"), "No currentTask stored in SharedPreferences");
    }

    return currentTask;
  }

  /**
   * A null task stores empty strings under both keys, which getCurrentTask treats as no task. The
   * second key holds only the task's additional data, or "" when the task, its inner task or that
   * data is null.
   */
  public void setCurrentTask(TaskExtended task) {
    SharedPreferences.Editor editor = sharedPrefs.edit();
    Gson gson = gsonBuilder.create();
    editor.putString("current_task_v3", task == null ? "" : gson.toJson(task));
    // the additional data is also stored separately in the sharedPrefs
    editor.putString("current_addditional_order_data", task == null || task.getTask() == null || task.getTask().getAdditionalData() == null ? "" : gson.toJson(task.getTask().getAdditionalData()));
    editor.commit();
  }

  public Integer getLastFinishedOrderId() {
    // Returns -1 when no finished order has been stored.
    return sharedPrefs.getInt("last_finished_order_id", -1);
  }

  /**
   * putInt unboxes the Integer, so passing null throws a NullPointerException.
   */
  public void setLastFinishedOrderId(Integer lastFinishedOrderId) {
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putInt("last_finished_order_id", lastFinishedOrderId);
    editor.apply();
  }

  /**
   * Returns at once, and the list is serialized later on the executor thread. Code that keeps
   * changing the list must lock on the same list object for setJobList's synchronized block to
   * protect it.
   */
  public void setJobListInThread(final List<JobListItem> jobList) {
    // The serialization and the blocking commit run on a single background thread, so writes
    // are committed in the order of the calls.
    jobListExecutor.execute(() -> setJobList(jobList));
  }

  /**
   * Returns an empty list when nothing is stored or the JSON cannot be parsed; a parse failure is
   * logged, not rethrown.
   */
  List<JobListItem> getJobList() {
    List<JobListItem> jobList = new ArrayList<>();
    try {
      Gson gson = gsonBuilder.create();
      String jobListJson = sharedPrefs.getString("job_list", "");
      if (!jobListJson.isEmpty()) {
        // The anonymous TypeToken keeps the element type JobListItem, which a plain List class
        // literal would lose to erasure.
        jobList = gson.fromJson(jobListJson, new TypeToken<List<JobListItem>>() {
        }.getType());
      }
    } catch (JsonParseException e) {
      VCMemoryLog.getInstance().e(Helper.getLogTag(SettingsManager.class, "getJobList"), "Joblist could not be deserialized");
    }
    return jobList;
  }

  /**
   * commit blocks the calling thread until the JSON is written; setJobListInThread moves that wait
   * onto its executor.
   */
  void setJobList(List<JobListItem> jobList) {
    SharedPreferences.Editor editor = sharedPrefs.edit();
    Gson gson = gsonBuilder.create();
    String json;
    // the list is locked while it is serialized
    synchronized (jobList) {
      json = gson.toJson(jobList);
    }
    editor.putString("job_list", json);
    editor.commit();
  }

  /**
   * Returns false when no break flag was ever stored.
   */
  public boolean getBreak() {
    return sharedPrefs.getBoolean("is_break", false);
  }

  /**
   * apply updates the in-memory value at once and writes it to disk later.
   */
  public void setBreak(boolean value) {
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putBoolean("is_break", value);
    editor.apply();
  }
}
