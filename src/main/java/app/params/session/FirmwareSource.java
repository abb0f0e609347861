/*
 * Read-only view of the app credentials and download URL, used by TaskRepository.
 */
package app.params.session;

public interface FirmwareSource {
    String getAppKey();

    String getAppId();

    String getAppSecret();

    String getDownloadUrl();
}
