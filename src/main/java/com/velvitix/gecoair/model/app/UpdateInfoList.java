/*
 * Wraps the list of UpdateInfo entries under the field whatsNewItemList.
 */
package com.velvitix.gecoair.model.app;

import java.util.List;

public class UpdateInfoList
{
  public List<UpdateInfo> whatsNewItemList;
}
