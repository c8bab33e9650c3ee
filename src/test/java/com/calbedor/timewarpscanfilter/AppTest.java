package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.calbedor.timewarpscanfilter.services.MyWorker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppTest {

  @Test
  public void workerRunsToSuccess() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    WorkManagerTestInitHelper.initializeTestWorkManager(context,
        new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyWorker.class).build();
    WorkManager.getInstance(context).enqueue(request).getResult().get();
    WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
    assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
  }

  @Test
  public void committedIdsMatchTheResourceTable() {
    assertEquals("app_name", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(R.string.app_name));
    assertEquals("provider_paths", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(R.xml.provider_paths));
  }
}
