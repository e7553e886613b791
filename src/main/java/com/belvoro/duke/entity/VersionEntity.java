package com.belvoro.duke.entity;

/**
 * description: 版本更新 (TenantCenter/version)
 */
public class VersionEntity {
    /**
     * The latest versionName.
     */
    private String versions;
    /**
     * The APK path, relative to the host.
     */
    private String url;

    public String getVersions() {
        return versions;
    }

    public String getUrl() {
        return url;
    }
}
