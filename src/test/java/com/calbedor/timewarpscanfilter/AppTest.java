package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends AppTestBase {

  @Test
  public void committedIdsMatchTheResourceTable() {
    assertEquals("app_name", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(R.string.app_name));
    assertEquals("provider_paths", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(R.xml.provider_paths));
  }
}
