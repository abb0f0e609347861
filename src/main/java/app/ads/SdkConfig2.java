/*
 * Immutable per-platform ad settings that can be made only through SdkConfigBuilder. Each of the
 * three builder methods stores a slot id and an app id for one platform and sets that platform's
 * enabled flag. AdManager.init builds an adapter only for platforms whose flag is true.
 */
package app.ads;

public class SdkConfig2 {
  private String csjSlotId;
  private String csjAppId;
  private boolean csjEnabled;
  private String rewardSlotId;
  private String rewardAppId;
  private boolean rewardEnabled;
  private String ksSlotId;
  private String ksAppId;
  /**
   * Flags default to false, so a platform whose builder method was never called stays disabled and
   * its ids stay null.
   */
  private boolean ksEnabled;

  public String getCsjSlotId() {
    return csjSlotId;
  }

  public String getCsjAppId() {
    return csjAppId;
  }

  public String getKsSlotId() {
    return ksSlotId;
  }

  public String getKsAppId() {
    return ksAppId;
  }

  public String getRewardSlotId() {
    return rewardSlotId;
  }

  public String getRewardAppId() {
    return rewardAppId;
  }

  public boolean isCsjEnabled() {
    return csjEnabled;
  }

  public boolean isKsEnabled() {
    return ksEnabled;
  }

  public boolean isRewardEnabled() {
    return rewardEnabled;
  }

  /**
   * Private, so instances come only from build(); the fields are copied, so later builder calls do
   * not change a config that was already built.
   */
  private SdkConfig2(SdkConfigBuilder builder) {
    this.csjSlotId = builder.csjSlotId;
    this.csjAppId = builder.csjAppId;
    this.csjEnabled = builder.csjEnabled;
    this.rewardSlotId = builder.rewardSlotId;
    this.rewardAppId = builder.rewardAppId;
    this.rewardEnabled = builder.rewardEnabled;
    this.ksSlotId = builder.ksSlotId;
    this.ksAppId = builder.ksAppId;
    this.ksEnabled = builder.ksEnabled;
  }

  public static class SdkConfigBuilder {
    private String csjSlotId;
    private String csjAppId;
    private boolean csjEnabled;
    private String rewardSlotId;
    private String rewardAppId;
    private boolean rewardEnabled;
    private String ksSlotId;
    private String ksAppId;
    private boolean ksEnabled;

    /**
     * Calling this again replaces both ids; no builder method sets the flag back to false.
     */
    public SdkConfigBuilder csjIds(String slotId, String appId) {
      this.csjSlotId = slotId;
      this.csjAppId = appId;
      this.csjEnabled = true;
      return this;
    }

    public SdkConfigBuilder ksIds(String slotId, String appId) {
      this.ksSlotId = slotId;
      this.ksAppId = appId;
      this.ksEnabled = true;
      return this;
    }

    public SdkConfigBuilder rewardIds(String slotId, String appId) {
      this.rewardSlotId = slotId;
      this.rewardAppId = appId;
      this.rewardEnabled = true;
      return this;
    }

    public SdkConfig2 build() {
      return new SdkConfig2(this);
    }
  }
}
