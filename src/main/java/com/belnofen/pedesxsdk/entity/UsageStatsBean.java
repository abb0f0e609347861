/*
 * Holds usage figures for one app: its name and package, a count, and several time values. Every
 * field is boxed, so each reads null until it is set. Each setter returns this so calls can be
 * chained, as in new UsageStatsBean().setAppName(n).setPackgeName(p).
 */
package com.belnofen.pedesxsdk.entity;

public class UsageStatsBean {
    private String appName;
    private String packgeName;
    /**
     * Boxed Integer, so null means "never set", which is different from a count of zero.
     */
    private Integer usageAccount;
    private Long usageLastTimeStamp;
    /**
     * The four Long fields below can each be null on their own; callers should check before
     * unboxing.
     */
    private Long usageLastTimeUsed;
    private Long usageFirstTime;
    private Long usageAllTime;
    private Long usageTotalTimeInForeground;

    public String getAppName() {
        return appName;
    }

    public String getPackgeName() {
        return packgeName;
    }

    public Integer getUsageAccount() {
        return usageAccount;
    }

    public Long getUsageAllTime() {
        return usageAllTime;
    }

    public Long getUsageFirstTime() {
        return usageFirstTime;
    }

    public Long getUsageLastTimeStamp() {
        return usageLastTimeStamp;
    }

    public Long getUsageLastTimeUsed() {
        return usageLastTimeUsed;
    }

    public Long getUsageTotalTimeInForeground() {
        return usageTotalTimeInForeground;
    }

    /**
     * Returns the same instance rather than a copy, so a chain changes one object.
     */
    public UsageStatsBean setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public UsageStatsBean setPackgeName(String packgeName) {
        this.packgeName = packgeName;
        return this;
    }

    public UsageStatsBean setUsageAccount(Integer usageAccount) {
        this.usageAccount = usageAccount;
        return this;
    }

    public UsageStatsBean setUsageAllTime(Long usageAllTime) {
        this.usageAllTime = usageAllTime;
        return this;
    }

    public UsageStatsBean setUsageFirstTime(Long usageFirstTime) {
        this.usageFirstTime = usageFirstTime;
        return this;
    }

    public UsageStatsBean setUsageLastTimeStamp(Long usageLastTimeStamp) {
        this.usageLastTimeStamp = usageLastTimeStamp;
        return this;
    }

    public UsageStatsBean setUsageLastTimeUsed(Long usageLastTimeUsed) {
        this.usageLastTimeUsed = usageLastTimeUsed;
        return this;
    }

    public UsageStatsBean setUsageTotalTimeInForeground(Long usageTotalTimeInForeground) {
        this.usageTotalTimeInForeground = usageTotalTimeInForeground;
        return this;
    }
}
