// Stand-in for the crash-upload SDK's app.core.game.crash.upload.data.CrashReport (the crash
// upload service is an outside service and is not part of this build).
package app.core.game.crash.upload.data;

/** One crash, as GameCrashActivity reads it from its launch extras. Any field may be null. */
public class CrashReport {

  public final String time;
  public final String thread;
  public final String message;
  public final String progress;
  public final String stackTrace;
  public final String packageName;
  public final String versionCode;
  public final String versionName;
  public final String manufacturer;
  public final String modelNumber;
  public final String androidVersion;
  public final String apiVersion;
  public final String networkType;
  public final String resolution;
  public final String gameServerId;
  public final String userId;
  public final String playerId;
  /** Where the report would be uploaded. */
  public final String url;

  public CrashReport(
      String time,
      String thread,
      String message,
      String progress,
      String stackTrace,
      String packageName,
      String versionCode,
      String versionName,
      String manufacturer,
      String modelNumber,
      String androidVersion,
      String apiVersion,
      String networkType,
      String resolution,
      String gameServerId,
      String userId,
      String playerId,
      String url) {
    this.time = time;
    this.thread = thread;
    this.message = message;
    this.progress = progress;
    this.stackTrace = stackTrace;
    this.packageName = packageName;
    this.versionCode = versionCode;
    this.versionName = versionName;
    this.manufacturer = manufacturer;
    this.modelNumber = modelNumber;
    this.androidVersion = androidVersion;
    this.apiVersion = apiVersion;
    this.networkType = networkType;
    this.resolution = resolution;
    this.gameServerId = gameServerId;
    this.userId = userId;
    this.playerId = playerId;
    this.url = url;
  }

  @Override
  public String toString() {
    return "CrashReport{time="
        + time
        + ", thread="
        + thread
        + ", message="
        + message
        + ", version="
        + versionName
        + "("
        + versionCode
        + "), device="
        + manufacturer
        + " "
        + modelNumber
        + ", android="
        + androidVersion
        + "/"
        + apiVersion
        + ", server="
        + gameServerId
        + ", user="
        + userId
        + ", player="
        + playerId
        + "}";
  }
}
