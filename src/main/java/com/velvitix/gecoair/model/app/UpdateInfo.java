/*
 * Describes one update entry; isAppNeedUpdate is true only when appVersion exceeds the fixed
 * threshold 858, so 859 gives true.
 */
package com.velvitix.gecoair.model.app;

public class UpdateInfo
{
  public String id;
  public int appVersion; //version application du changement
  public String title;
  public String description;
  public String pictoId;
  public String url;

  public boolean isAppNeedUpdate() {
    return 858 < appVersion;
  }
}
