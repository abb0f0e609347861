// Stand-in for the Kuaishou (KS) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
